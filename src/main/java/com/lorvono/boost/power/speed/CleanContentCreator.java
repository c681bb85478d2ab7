/*
 * Recommends the junk clean under the same name "Clean" and opens JunkCleanActivity.
 */
package com.lorvono.boost.power.speed;

/**
 * Recommends the junk clean.
 */
public final class CleanContentCreator extends FunctionRecommend {
    public CleanContentCreator() {
        super("Clean", JunkCleanActivity.class, R.string.function_junk_clean);
    }
}
