/*
 * Recommends the junk clean screen; it adds no isNeeded check of its own.
 */
package com.lorvono.boost.power.speed;

/**
 * Recommends the junk clean.
 */
public final class CleanShortcut extends FunctionRecommend {
    public CleanShortcut() {
        super("Clean", JunkCleanActivity.class, R.string.function_junk_clean);
    }
}
