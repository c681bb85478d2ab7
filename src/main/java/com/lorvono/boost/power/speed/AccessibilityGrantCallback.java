package com.lorvono.boost.power.speed;

import android.view.accessibility.AccessibilityEvent;

import com.ihs.device.clean.accessibility.task.SettingLaunchpad;

/**
 * One-shot listener for an accessibility grant started from PermissionForAppLaunchFullActivity.
 */
final class AccessibilityGrantCallback implements AccessibilityMonitor.MonitorListener {
    final PermissionForAppLaunchFullActivity activity;
    final String placementName;

    AccessibilityGrantCallback(PermissionForAppLaunchFullActivity permissionForAppLaunchFullActivity, String str) {
        this.activity = permissionForAppLaunchFullActivity;
        this.placementName = str;
    }

    @Override
    public final void onAvailable() {
        Logger.debug("RR_CONTENT", "PermissionForAppLaunchFullActivity processCallActionForAccessibility() onAvailable()");
        // Unregisters first, so the rest runs only once per grant.
        AccessibilityMonitor.MonitorHolder.get().removeListener(this);
        // Clears everything on the activity's handler, including the pending 2-minute timeout.
        this.activity.handler.removeCallbacksAndMessages(null);
        AppLockUtil.enableLock("com.android.settings");
        SettingLaunchpad.c();
        GuideManager.get().dismissGuide();
        // 0 is the short toast duration.
        ToastHelper.makeText(AppContext.getContext(), R.string.iv, 0).show();
        Analytics.logEvent("Toast_Content_GrantSuccessfully", "Placement_Content", this.placementName + "_Accessibility");
    }

    /**
     * Only logs. The listener stays registered until a grant arrives or the timeout removes it.
     */
    @Override
    public final void onUnavailable(int i, String str) {
        Logger.debug("AccessibilityContentUtils", "onUnavailable");
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    }
}
