/*
 * Full-screen prompt for either accessibility or usage access, chosen by an intent extra that
 * start() sets. Opening it records a view for that type, and its flashing button launches the
 * matching grant flow and closes the screen. The usage-access flow runs inline here. It registers
 * a UsageAccessGrantCallback and posts a UsageAccessTimeoutTask on the handler field, so the
 * callback can cancel the timeout by clearing that handler.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bridazo.test.view.FlashButton;

public class PermissionForAppLaunchFullActivity extends ThemedActivity {
    private FlashButton button;
    /**
     * Bound to the creating thread's looper, so the 2-minute timeout still runs after finish().
     */
    Handler handler = new Handler();

    /**
     * accessibility true sends "TYPE_ACCESSIBILITY" and false sends "TYPE_USAGE_ACCESS". The placement
     * name is used only in guide text choice and analytics labels.
     */
    public static void start(Activity activity, boolean accessibility, String placementName) {
        activity.startActivity(new Intent(activity, PermissionForAppLaunchFullActivity.class).putExtra("INTENT_EXTRA_PERMISSION_TYPE", accessibility ? "TYPE_ACCESSIBILITY" : "TYPE_USAGE_ACCESS").putExtra("INTENT_EXTRA_PLACEMENT_NAME", placementName));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.id);
        getWindow().setBackgroundDrawable(null);
        // A String switch on null throws NullPointerException, so both switches need this extra to
        // be set; start() always puts one of the two values.
        final String permissionType = getIntent().getStringExtra("INTENT_EXTRA_PERMISSION_TYPE");
        final String placementName = getIntent().getStringExtra("INTENT_EXTRA_PLACEMENT_NAME");
        ((ImageView) findViewById(R.id.kg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        button = (FlashButton) findViewById(R.id.li);
        button.setRepeatCount(10);
        button.startFlash();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Logger.debug("RR_CONTENT", "PermissionForAppLaunchFullActivity createContentViewStyleFive() Button is clicked");
                switch (permissionType) {
                    case "TYPE_ACCESSIBILITY":
                        // When access is already granted, the screen stays open and only the click
                        // is logged.
                        if (!AccessStateChecker.isAccessibilityGranted()) {
                            // The grant flow that the accessibility dialog starts too: the lock
                            // lifted from the settings until a grant or the 2-minute timeout, the
                            // guide, and the click counted toward ClickCountLimit.
                            PromotionTracker.trackClick(null, placementName);
                            finish();
                        }
                        Analytics.logEvent("Content_Clicked", "Placement_Content", placementName + "_Accessibility");
                        break;
                    case "TYPE_USAGE_ACCESS":
                        UsageAccessGrantCallback usageAccessGrantCallback = new UsageAccessGrantCallback(PermissionForAppLaunchFullActivity.this, placementName);
                        UsageAccessMonitor.AppLockStateHolder.get().addListener(usageAccessGrantCallback);
                        // Settings must open without the app lock during the grant. The timeout or
                        // UsageAccessGrantCallback puts the lock back.
                        AppLockUtil.disableLock("com.android.settings");
                        UsageAccessHelper.start();
                        GuideManager.get().showGuide(AppContext.getContext(), AppContext.getContext().getString(R.string.d7), 1001);
                        // 120000 ms is 2 minutes. The task sits on the shared handler, so the
                        // grant callback's removeCallbacksAndMessages(null) cancels it.
                        handler.postDelayed(new UsageAccessTimeoutTask(PermissionForAppLaunchFullActivity.this, usageAccessGrantCallback), 120000L);
                        PreferenceStore prefs = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_usage_access_content");
                        // Counts toward ClickCountLimit, which UsageAccessContent.isAvailable and
                        // UsageAccessContentCreator.isCreatorValid read.
                        prefs.putInt("USAGE_ACCESS_CLICKED_COUNT", prefs.getInt("USAGE_ACCESS_CLICKED_COUNT", 0) + 1);
                        finish();
                        Analytics.logEvent("Content_Clicked", "Placement_Content", placementName + "_UsageAccess");
                        break;
                    default:
                        break;
                }
            }
        });
        // The view is recorded in onCreate, so it is recorded again each time the activity is
        // created.
        switch (permissionType) {
            case "TYPE_ACCESSIBILITY": {
                PromotionTracker.trackView();
                Analytics.logEvent("Content_Viewed", "Placement_Content", placementName + "_Accessibility");
                break;
            }
            case "TYPE_USAGE_ACCESS": {
                PreferenceStore prefs = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_usage_access_content");
                // Same bookkeeping as UsageAccessContentHelper.recordPromotion: it bumps the
                // display count and stamps the time the interval check measures from.
                prefs.putInt("USAGE_ACCESS_HAS_PROMOTED_COUNT", prefs.getInt("USAGE_ACCESS_HAS_PROMOTED_COUNT", 0) + 1);
                prefs.putLong("USAGE_ACCESS_LAST_PROMOTED_TIME", System.currentTimeMillis());
                Analytics.logEvent("Content_Viewed", "Placement_Content", placementName + "_UsageAccess");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setStatusBarColor() {
        StatusBarHelper.setColor(this, getResources().getColor(R.color.m4));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the flash started in onCreate and drops the view reference.
        this.button.running = false;
        this.button = null;
    }
}
