/*
 * Offers the accessibility permission as recommended content: a full-screen activity for the
 * app-launch slot, and one flashing-button dialog for the main-back and done-back slots. Every
 * slot is gated by isAvailable, which compares remote config limits against counters in the
 * "optimizer_accessibility_content" preferences. The dialog's button passes the grant off to
 * PromotionTracker.trackClick. Each dialog build reports a view through
 * PromotionTracker.trackView.
 */
package com.lorvono.boost.power.speed;

import android.content.DialogInterface;
import android.view.View;

import com.bridazo.test.view.FlashButton;

public final class AccessibilityContent implements RecommendContentCallback, DoneBackContent, ContentChangeListener {
    /**
     * Builds the dialog but does not show it. The view is tracked and logged here at build time,
     * so every call is reported as a view whether or not the caller shows it. placementName only
     * feeds click tracking and the analytics labels; for example, "DoneBackMain" gives
     * "DoneBackMain_Accessibility".
     */
    private AppDialog createDialog(final ThemedActivity activity, final String placementName) {
        View contentView = View.inflate(activity, R.layout.ie, null);
        final AppDialog dialog = new AppDialog.AppDialogBuilder(activity).setView(contentView).create();
        final FlashButton flashButton = (FlashButton) contentView.findViewById(R.id.li);
        flashButton.setRepeatCount(10);
        flashButton.startFlash();
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Logger.debug("RR_CONTENT", "AccessibilityContent createContentViewStyleSix() Button is clicked");
                PromotionTracker.trackClick(null, placementName);
                // Dismissing also fires the dismiss listener below, so the flash is stopped on
                // this path too.
                dialog.dismiss();
                Analytics.logEvent("Content_Clicked", "Placement_Content", placementName + "_Accessibility");
            }
        });
        contentView.findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The close icon only dismisses the dialog: no click is tracked and no analytics
                // event is logged.
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // Runs on each dismiss, whichever button caused it, and ends the flash started
                // above.
                flashButton.running = false;
            }
        });
        PromotionTracker.trackView();
        Analytics.logEvent("Content_Viewed", "Placement_Content", placementName + "_Accessibility");
        return dialog;
    }

    @Override
    public final boolean isAvailable() {
        if (!ConfigManager.getBoolean(false, new String[]{"Application", "ContentRecommendRule", "Content", "Accessibility", "Enable"})) {
            Logger.debug("RR_CONTENT", "AccessibilityContent isValid() result = false. reason: is not enable in config");
            return false;
        }
        PreferenceStore prefs = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_accessibility_content");
        if (prefs.getInt("ACCESSIBILITY_HAS_PROMOTED_COUNT", 0) >= ConfigManager.getInt(0, new String[]{"Application", "ContentRecommendRule", "Content", "Accessibility", "DisplayCountLimit"})) {
            Logger.debug("RR_CONTENT", "AccessibilityContent isValid() Because of hasPromotedCount is more than maxDisplayCount,Return false!");
            return false;
        }
        long lastPromotedTime = prefs.getLong("ACCESSIBILITY_LAST_PROMOTED_TIME");
        // Converts hours to milliseconds: the default 8.0 gives 8*60*60*1000 = 28,800,000 ms. A
        // promotion 3 hours ago (10,800,000 ms elapsed) is still inside the window, so the method
        // returns false.
        long interval = (long) (ConfigManager.getFloat(8.0f, new String[]{"Application", "ContentRecommendRule", "Content", "Accessibility", "TimeIntervalInHour"}) * 60.0f * 60.0f * 1000.0f);
        if ((System.currentTimeMillis() - lastPromotedTime < interval)) {
            Logger.debug("RR_CONTENT", "AccessibilityContent isValid() Because of the Interval Time,Return false!");
            return false;
        } else if (prefs.getInt("ACCESSIBILITY_CLICKED_COUNT", 0) >= ConfigManager.getInt(2, new String[]{"Application", "ContentRecommendRule", "Content", "Accessibility", "ClickCountLimit"})) {
            Logger.debug("RR_CONTENT", "AccessibilityContent isValid() Because of hasClickedCount is more than maxClickCount,Return false!");
            return false;
        } else if (AccessStateChecker.isAccessibilityGranted()) {
            Logger.debug("RR_CONTENT", "AccessibilityContent isValid() Because of Accessibility is already get,Return false!");
            return false;
        } else {
            Logger.debug("RR_CONTENT", "AccessibilityContent isValid() Return true!");
            return true;
        }
    }

    @Override
    public final boolean isValidForPlacement(String placementName) {
        return isAvailable();
    }

    @Override
    public final void onRecommend(ThemedActivity themedActivity) {
        // true selects the accessibility variant of the full-screen prompt.
        PermissionForAppLaunchFullActivity.start(themedActivity, true, "AppLaunchFull");
    }

    @Override
    public final String getContentType() {
        return "Accessibility";
    }

    @Override
    public final void onContentUpdate(ThemedActivity themedActivity) {
        themedActivity.showDialog(createDialog(themedActivity, "MainBackLauncher"));
    }

    @Override
    public final void onBind(ThemedActivity themedActivity) {
        themedActivity.showDialog(createDialog(themedActivity, "DoneBackMain"));
    }
}
