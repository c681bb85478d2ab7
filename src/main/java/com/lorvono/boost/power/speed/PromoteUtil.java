/*
 * Preloads done-page ads, and after a function finishes opens the done page as a full-screen card
 * list, through a content router, or as the plain page. Launching records the module name in
 * PromoteModuleHolder, takes the origin and push extras off the calling activity's intent for
 * logging, and passes the origin to the chosen page. Remote-config switches, each defaulting to
 * on, gate both the preloading and the full-screen choice.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public final class PromoteUtil {

    /**
     * moduleName is only logged. Each of the two checks below gates its own preload independently.
     */
    public static void preLoadAd2(String moduleName) {
        Logger.d("PromoteUtil", "preLoadAd(),  moduleName = " + moduleName);
        if (isPromoteAdEnabled()) {
            Logger.d("PromoteUtil", "preLoadAd(), load ad with null listener");
            AdLoaderFactory.preload("BoostDone");
        }
        if (isInterstitialAdEnabled()) {
            InterstitialAdManager.preload(1, "Wire");
        }
    }

    public static void startPromoteActivity2(Activity activity, String moduleName, String toolbarTitle, CharSequence labelTitle, CharSequence labelSubtitle) {
        launchPromoteActivity(activity, moduleName, toolbarTitle, labelTitle, labelSubtitle);
    }

    private static void launchPromoteActivity(Activity activity, String moduleName, String toolbarTitle, CharSequence labelTitle, CharSequence labelSubtitle) {
        Logger.d("PromoteUtil", "startPromoteActivity(), moduleName = " + moduleName + ", toolbar title = " + toolbarTitle + "label title = " + labelTitle + ", label subtitle = " + labelSubtitle);
        PromoteModuleHolder.getInstance().setModuleName(moduleName);
        // Stays empty when the activity has no intent, but becomes null when the intent lacks the
        // origin extra; either value is passed on unchanged.
        String origin = "";
        Intent intent = activity.getIntent();
        if (intent != null) {
            origin = intent.getStringExtra("EXTRA_ORIGIN_NAME");
            if (!TextUtils.isEmpty(origin)) {
                // Removing the extras after logging keeps a later launch from the same activity
                // from logging the same origin again.
                intent.removeExtra("EXTRA_ORIGIN_NAME");
                Analytics.logEvent("DonePage_Origin", "Origin", origin);
                Logger.d("PromoteUtil", "logEvent(), DonePage_Origin, Origin = " + origin);
            }
            String externalPush = intent.getStringExtra("EXTRA_ORIGIN_EXTERNAL_PUSH_NAME");
            if (!TextUtils.isEmpty(externalPush)) {
                intent.removeExtra("EXTRA_ORIGIN_EXTERNAL_PUSH_NAME");
                Analytics.logEvent("DonePage_Origin_Push", "Push", externalPush);
                Logger.d("PromoteUtil", "logEvent(), DonePage_Origin_Push, Push = " + externalPush);
            }
        }

        // The checks short-circuit, so holdNativeAd2, which may fetch and cache ads, runs only
        // when the first two checks pass.
        boolean useFullscreenCardList = RemoteConfig.getBoolean("topic-1523342642189-159", "fullscreen_ad_switch", true)
                && FullscreenAdManager.getInstance().isEnabled()
                && PromoteAdHolder.getInstance().holdNativeAd2();
        if (useFullscreenCardList) {
            startDonePage(activity, PromoteFullscreenActivity.class, moduleName, origin, toolbarTitle, labelTitle, labelSubtitle);
        } else {
            ContentRouter router = FullscreenAdManager.getInstance().getContentRouter();
            // A router, when present, takes over the launch; with no router the plain done page
            // opens.
            if (router != null) {
                router.route(activity, moduleName, origin, toolbarTitle, labelTitle, labelSubtitle);
            } else {
                startDonePage(activity, PromoteDonePageActivity.class, moduleName, origin, toolbarTitle, labelTitle, labelSubtitle);
            }
        }
    }

    /** The done page of a function: the plain one, or the full-screen card list. */
    static void startDonePage(Activity activity, Class<? extends Activity> page, String moduleName, String origin, String toolbarTitle, CharSequence labelTitle, CharSequence labelSubtitle) {
        Intent dp = new Intent(activity, page);
        dp.putExtra("EXTRA_KEY_MODULE_NAME", moduleName);
        dp.putExtra("EXTRA_KEY_TOOLBAR_TITLE", toolbarTitle);
        dp.putExtra("EXTRA_KEY_LABEL_TITLE", labelTitle);
        dp.putExtra("EXTRA_KEY_LABEL_SUBTITLE", labelSubtitle);
        dp.putExtra("EXTRA_KEY_ORIGIN", origin);
        dp.putExtra("EXTRA_IS_REMOVE_ENTRANCE_ANIMATOR", false);
        activity.startActivity(dp);
        // Passing 0 for both animation resources turns off the transition for this launch.
        activity.overridePendingTransition(0, 0);
    }

    public static boolean isPromoteAdEnabled() {
        // True when either the full-screen switch or the card-list switch is on; both default to
        // on, so missing config enables preloading.
        return RemoteConfig.getBoolean("topic-1523342642189-159", "fullscreen_ad_switch", true) ||
                RemoteConfig.getBoolean("topic-1523342642189-159", "cardlist_ad_switch", true);
    }

    public static boolean isInterstitialAdEnabled() {
        return RemoteConfig.getBoolean("topic-1523342642189-159", "interstitial_ad_switch", true);
    }

}
