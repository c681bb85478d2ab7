package com.lorvono.boost.power.speed;

/**
 * After the install of an app that the app lock recommends locking: the app lock, to keep the new
 * app private ("PrivacyRisk").
 */
public final class AppLockInstallPlacement extends FunctionRecommend {
    public AppLockInstallPlacement() {
        super("PrivacyRisk", AppLockMainActivity.class, R.string.a5a);
    }

    @Override
    public void handleRequest(String packageName, ActionCallback callback) {
        callback.onResult(AppLockIssueList.getPackageNames().contains(packageName) && tryLaunch());
    }
}
