/*
 * Offers usage access as recommended content: a full-screen activity for the app-launch slot and a
 * flashing-button dialog for the main-back and done-back slots, all gated by isAvailable. The
 * dialog reuses the accessibility content layout with its own body text. Its button starts the
 * shared grant flow in UsageAccessContentHelper. The display and click counters live in the
 * "optimizer_usage_access_content" preferences, which UsageAccessContentCreator and
 * PermissionForAppLaunchFullActivity also use, so the limits apply across all usage-access
 * placements.
 */
package com.lorvono.boost.power.speed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bridazo.test.view.FlashButton;

public final class UsageAccessContent implements RecommendContentCallback, DoneBackContent, ContentChangeListener {
    /**
     * Building the dialog records a promotion through recordPromotion, which bumps the display
     * count and restarts the interval whether or not the caller shows the dialog.
     */
    private AppDialog createDialog(final ThemedActivity activity, final String placementName) {
        View contentView = View.inflate(activity, R.layout.ie, null);
        final AppDialog dialog = new AppDialog.AppDialogBuilder(activity).setView(contentView).create();
        ((TextView) contentView.findViewById(R.id.lr)).setText(R.string.j9);
        final FlashButton flashButton = (FlashButton) contentView.findViewById(R.id.li);
        flashButton.setRepeatCount(10);
        flashButton.startFlash();
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Logger.debug("RR_CONTENT", "UsageAccessContent createContentViewStyleSix() Button is clicked");
                // With a null callback nothing is notified after the flow starts, but
                // processCallAction still counts the click toward ClickCountLimit.
                UsageAccessContentHelper.processCallAction(null, placementName);
                dialog.dismiss();
                Analytics.logEvent("Content_Clicked", "Placement_Content", placementName + "_UsageAccess");
            }
        });
        contentView.findViewById(R.id.kg).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // Runs on every dismiss, from either button, and ends the flash started above.
                flashButton.running = false;
            }
        });
        UsageAccessContentHelper.recordPromotion();
        Analytics.logEvent("Content_Viewed", "Placement_Content", placementName + "_UsageAccess");
        return dialog;
    }

    @Override
    public final boolean isAvailable() {
        if (!ConfigManager.getBoolean(false, new String[]{"Application", "ContentRecommendRule", "Content", "UsageAccess", "Enable"})) {
            Logger.debug("RR_CONTENT", "UsageAccessContent isValid() false reason: is not enabled in config");
            return false;
        }
        PreferenceStore prefs = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_usage_access_content");
        if (prefs.getInt("USAGE_ACCESS_HAS_PROMOTED_COUNT", 0) >= ConfigManager.getInt(0, new String[]{"Application", "ContentRecommendRule", "Content", "UsageAccess", "DisplayCountLimit"})) {
            Logger.debug("RR_CONTENT", "UsageAccessContent isValid() Because of hasPromotedCount is more than maxDisplayCount,Return false!");
            return false;
        }
        long lastPromotedTime = prefs.getLong("USAGE_ACCESS_LAST_PROMOTED_TIME");
        // TimeIntervalInHour may be fractional: 1.5 gives 1.5*3600*1000 = 5,400,000 ms between
        // displays.
        long interval = (long) (ConfigManager.getFloat(8.0f, new String[]{"Application", "ContentRecommendRule", "Content", "UsageAccess", "TimeIntervalInHour"}) * 60.0f * 60.0f * 1000.0f);
        if ((System.currentTimeMillis() - lastPromotedTime < interval)) {
            Logger.debug("RR_CONTENT", "UsageAccessContent isValid() Because of the Interval Time,Return false!");
            return false;
        } else if (prefs.getInt("USAGE_ACCESS_CLICKED_COUNT", 0) >= ConfigManager.getInt(2, new String[]{"Application", "ContentRecommendRule", "Content", "UsageAccess", "ClickCountLimit"})) {
            Logger.debug("RR_CONTENT", "UsageAccessContent isValid() Because of hasClickedCount is more than maxClickCount,Return false!");
            return false;
        } else if (AccessStateChecker.isUsageAccessGranted()) {
            Logger.debug("RR_CONTENT", "UsageAccessContent isValid() Because of Accessibility is already get,Return false!");
            return false;
        } else {
            Logger.debug("RR_CONTENT", "UsageAccessContent isValid() Return true!");
            return true;
        }
    }

    @Override
    public final boolean isValidForPlacement(String placementName) {
        return isAvailable();
    }

    @Override
    public final void onRecommend(ThemedActivity themedActivity) {
        PermissionForAppLaunchFullActivity.start(themedActivity, false, "AppLaunchFull");
    }

    @Override
    public final String getContentType() {
        return "UsageAccess";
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
