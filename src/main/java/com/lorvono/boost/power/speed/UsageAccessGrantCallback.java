/*
 * Grant listener for the usage-access flow started from PermissionForAppLaunchFullActivity. On a
 * granted report it unregisters itself, clears the activity's handler, restores the settings app
 * lock, stops UsageAccessHelper, hides the guide, and shows a success toast logged under the
 * placement name.
 */
package com.lorvono.boost.power.speed;

import android.widget.Toast;

final class UsageAccessGrantCallback implements UsageAccessMonitor.AppLockStateListener {
    final PermissionForAppLaunchFullActivity activity;
    final String placementName;

    UsageAccessGrantCallback(PermissionForAppLaunchFullActivity permissionForAppLaunchFullActivity, String placementName) {
        this.activity = permissionForAppLaunchFullActivity;
        this.placementName = placementName;
    }

    @Override
    public final void onPermissionChanged(boolean granted) {
        Logger.debug("RR_CONTENT", "PermissionForAppLaunchFullActivity processCallActionForUsageAccess() onPermissionChanged() b = " + String.valueOf(granted));
        if (granted) {
            UsageAccessMonitor.AppLockStateHolder.get().removeListener(this);
            // Clearing the whole handler cancels the UsageAccessTimeoutTask posted on it. A false
            // report leaves everything waiting.
            this.activity.handler.removeCallbacksAndMessages(null);
            AppLockUtil.enableLock("com.android.settings");
            UsageAccessHelper.stop();
            GuideManager.get().dismissGuide();
            ToastHelper.makeText(AppContext.getContext(), R.string.iv, Toast.LENGTH_SHORT).show();
            Analytics.logEvent("Toast_Content_GrantSuccessfully", "Placement_Content", this.placementName + "_UsageAccess");
        }
    }
}
