/*
 * Holds the usage-access grant flow shared by the dialog and the card placements, plus the
 * promotion bookkeeping they call when they are built. processCallAction lifts the app lock on the
 * settings package, starts UsageAccessHelper and a guide, and waits up to 2 minutes for a grant.
 * recordPromotion feeds the display-limit and interval checks.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.widget.Toast;

public final class UsageAccessContentHelper {
    static void processCallAction(AdCallback adCallback, final String placementName) {
        // A new Handler must be created on a thread with a Looper. Only this call's timeout is
        // posted on it, so the listener's removeCallbacksAndMessages(null) cancels just that
        // timeout.
        final Handler handler = new Handler();
        final UsageAccessMonitor.AppLockStateListener listener = new UsageAccessMonitor.AppLockStateListener() {
            @Override
            public final void onPermissionChanged(boolean granted) {
                Logger.debug("RR_CONTENT", "UsageAccessContent processCallAction() onPermissionChanged() haveChanged = " + String.valueOf(granted));
                // A false report leaves the listener registered and the timeout pending.
                if (granted) {
                    UsageAccessMonitor.AppLockStateHolder.get().removeListener(this);
                    handler.removeCallbacksAndMessages(null);
                    AppLockUtil.enableLock("com.android.settings");
                    UsageAccessHelper.stop();
                    GuideManager.get().dismissGuide();
                    ToastHelper.makeText(AppContext.getContext(), R.string.iv, Toast.LENGTH_SHORT).show();
                    Analytics.logEvent("Toast_Content_GrantSuccessfully", "Placement_Content", placementName + "_UsageAccess");
                }
            }
        };
        UsageAccessMonitor.AppLockStateHolder.get().addListener(listener);
        AppLockUtil.disableLock("com.android.settings");
        UsageAccessHelper.start();
        GuideManager.get().showGuide(AppContext.getContext(), AppContext.getContext().getString(R.string.d7), 1001);
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Runs 120000 ms (2 minutes) later if no grant arrived: it puts the lock back and
                // drops the listener.
                AppLockUtil.enableLock("com.android.settings");
                if (listener != null) {
                    UsageAccessMonitor.AppLockStateHolder.get().removeListener(listener);
                }
            }
        }, 120000L);
        PreferenceStore prefs = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_usage_access_content");
        // The click is counted when the flow starts, not when access is granted, so
        // ClickCountLimit caps attempts.
        prefs.putInt("USAGE_ACCESS_CLICKED_COUNT", prefs.getInt("USAGE_ACCESS_CLICKED_COUNT", 0) + 1);
        if (adCallback != null) {
            adCallback.onAction("UsageAccess");
        }
    }

    static void recordPromotion() {
        PreferenceStore prefs = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_usage_access_content");
        prefs.putInt("USAGE_ACCESS_HAS_PROMOTED_COUNT", prefs.getInt("USAGE_ACCESS_HAS_PROMOTED_COUNT", 0) + 1);
        prefs.putLong("USAGE_ACCESS_LAST_PROMOTED_TIME", System.currentTimeMillis());
    }
}
