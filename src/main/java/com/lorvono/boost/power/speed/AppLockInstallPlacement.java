package com.lorvono.boost.power.speed;

/**
 * After an install: the app lock, to keep the new app private ("PrivacyRisk").
 */
public final class AppLockInstallPlacement extends FunctionRecommend {
    public AppLockInstallPlacement() {
        super("PrivacyRisk", AppLockMainActivity.class, R.string.a5a);
    }
}
