package com.lorvono.boost.power.speed;

/**
 * Recommends the app lock for the new app.
 */
public final class AppLockInstallPlacement extends FunctionRecommend {
    public AppLockInstallPlacement() {
        super("AppLock", AppLockMainActivity.class, R.string.a5a);
    }
}
