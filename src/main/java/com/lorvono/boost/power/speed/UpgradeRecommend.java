package com.lorvono.boost.power.speed;

/**
 * Recommends the about screen with the app's version.
 */
public final class UpgradeRecommend extends FunctionRecommend {
    public UpgradeRecommend() {
        super("Upgrade", AboutActivity.class, R.string.a6);
    }
}
