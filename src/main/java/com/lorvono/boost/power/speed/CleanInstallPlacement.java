package com.lorvono.boost.power.speed;

/**
 * Recommends the junk clean.
 */
public final class CleanInstallPlacement extends FunctionRecommend {
    public CleanInstallPlacement() {
        super("Clean", JunkCleanActivity.class, R.string.function_junk_clean);
    }
}
