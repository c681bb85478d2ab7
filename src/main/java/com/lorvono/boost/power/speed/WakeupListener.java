package com.lorvono.boost.power.speed;

/**
 * Recommends the junk clean of what a removed app left.
 */
public final class WakeupListener extends FunctionRecommend {
    public WakeupListener() {
        super("Residual", JunkCleanActivity.class, R.string.function_junk_clean);
    }
}
