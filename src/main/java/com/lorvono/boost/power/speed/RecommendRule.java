/*
 * Recommends the junk clean under the "Clean" name, opening JunkCleanActivity with its label
 * string.
 */
package com.lorvono.boost.power.speed;

/**
 * Recommends the junk clean.
 */
public final class RecommendRule extends FunctionRecommend {
    public RecommendRule() {
        super("Clean", JunkCleanActivity.class, R.string.function_junk_clean);
    }
}
