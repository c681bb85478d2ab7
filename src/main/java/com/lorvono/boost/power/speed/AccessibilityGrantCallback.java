/*
 * Finishes an accessibility grant once the monitor reports the service available. It unregisters
 * itself, clears the flow's handler, restores the app lock on the settings package, hides the
 * guide, and shows a success toast that is logged under the placement name. A report of
 * unavailability only logs, so the listener stays registered until a grant or the timeout removes
 * it.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import com.ihs.device.clean.accessibility.task.SettingLaunchpad;

/**
 * One-shot listener for an accessibility grant started by PromotionTracker's grant flow.
 */
final class AccessibilityGrantCallback implements AccessibilityMonitor.MonitorListener {
    final Handler handler;
    final String placementName;

    AccessibilityGrantCallback(Handler handler, String placementName) {
        this.handler = handler;
        this.placementName = placementName;
    }

    @Override
    public final void onAvailable() {
        Logger.debug("RR_CONTENT", "PermissionForAppLaunchFullActivity processCallActionForAccessibility() onAvailable()");
        // Removed first so that a later availability report does not reach this listener again.
        AccessibilityMonitor.MonitorHolder.get().removeListener(this);
        // Clears everything on the flow's handler, including the pending 2-minute timeout.
        this.handler.removeCallbacksAndMessages(null);
        AppLockUtil.enableLock("com.android.settings");
        SettingLaunchpad.c();
        GuideManager.get().dismissGuide();
        ToastHelper.makeText(AppContext.getContext(), R.string.iv, Toast.LENGTH_SHORT).show();
        Analytics.logEvent("Toast_Content_GrantSuccessfully", "Placement_Content", this.placementName + "_Accessibility");
    }

    @Override
    public final void onUnavailable(int i, String str) {
        Logger.debug("AccessibilityContentUtils", "onUnavailable");
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    }
}
