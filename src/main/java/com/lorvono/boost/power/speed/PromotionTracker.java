package com.lorvono.boost.power.speed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ihs.device.clean.accessibility.task.SettingLaunchpad;

/**
 * The accessibility counterpart of UsageAccessContentHelper: it records each display of an
 * accessibility promotion, and a click on one starts the grant flow. Its counters, in
 * "optimizer_accessibility_content", feed the gates of AccessibilityContent.
 */
public final class PromotionTracker {
    private PromotionTracker() {
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext(), "optimizer_accessibility_content");
    }

    /** Adds one to the display count and stamps the time, for DisplayCountLimit and the interval. */
    public static void trackView() {
        PreferenceStore store = store();
        store.putInt("ACCESSIBILITY_HAS_PROMOTED_COUNT", store.getInt("ACCESSIBILITY_HAS_PROMOTED_COUNT", 0) + 1);
        store.putLong("ACCESSIBILITY_LAST_PROMOTED_TIME", System.currentTimeMillis());
    }

    /**
     * Starts the grant flow for the placement: listens for the grant, lifts the app's lock from the
     * settings, opens the accessibility settings with the placement's guide, restores the lock after
     * 2 minutes without a grant, and counts the click toward ClickCountLimit. The topic is not
     * used. The Handler binds to the calling thread's looper, as the clicks' UI thread has.
     */
    public static void trackClick(String topic, String placement) {
        Handler handler = new Handler();
        // The listener is registered before the settings open, so a grant made there is not missed.
        AccessibilityGrantCallback callback = new AccessibilityGrantCallback(handler, placement);
        AccessibilityMonitor.MonitorHolder.get().addListener(callback);
        AppLockUtil.disableLock("com.android.settings");
        SettingLaunchpad.b();
        // The "UninstallAlert" placement gets its own guide text; the others share the general one.
        Context context = AppContext.getContext();
        GuideManager.get().showGuide(context, context.getString(TextUtils.equals(placement, "UninstallAlert") ? R.string.g5 : R.string.d7), 1003);
        handler.postDelayed(new AccessibilityTimeoutTask(callback), 120000L);
        PreferenceStore store = store();
        store.putInt("ACCESSIBILITY_CLICKED_COUNT", store.getInt("ACCESSIBILITY_CLICKED_COUNT", 0) + 1);
    }
}
