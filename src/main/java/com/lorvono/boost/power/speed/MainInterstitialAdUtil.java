/*
 * Process-wide static state that decides whether a main-page interstitial may be shown, and shows
 * the first loaded Wire ad. canShowAd combines the origin set through setOrigin, the done page's
 * last back press, the last ad view recorded by InterstitialAdHelper, and a remote switch.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;

public final class MainInterstitialAdUtil {

    /**
     * Both times are wall-clock milliseconds. Starting at 0 makes the view-spacing check pass
     * until an ad is first viewed.
     */
    private static long lastBackPressedTime = 0;
    private static long lastViewedTime = 0;

    private static String origin;

    public static void recordDonePageBackPressed() {
        lastBackPressedTime = System.currentTimeMillis();
        Logger.d("MainInterstitialAdUtil", "logDonePageBackPressed, time = " + lastBackPressedTime);
    }

    public static void recordDonePageViewed() {
        lastViewedTime = System.currentTimeMillis();
        Logger.d("MainInterstitialAdUtil", "logDonePageInterstitialAdViewed, time = " + lastViewedTime);
    }

    /**
     * Returns true only when an origin is set, now is at most 500 ms after the last back press, at
     * least 5000 ms have passed since the last view, and the switch is on. Example: a back press
     * at 10000, the last view at 4000 and now at 10300 give 300 <= 500 and 6300 >= 5000, so the
     * result is the switch value.
     */
    public static boolean canShowAd(long now) {
        if (!TextUtils.isEmpty(origin)) {
            boolean isDonePageConfirmed = now - lastBackPressedTime <= 500;
            Logger.d("MainInterstitialAdUtil", "isDonePageConfirmed = " + isDonePageConfirmed + ", interval is " + (now - lastBackPressedTime));
            if (isDonePageConfirmed) {
                boolean isAdIntervalEnable = now - lastViewedTime >= 5 * 1000;
                Logger.d("MainInterstitialAdUtil", "isAdIntervalEnable = " + isAdIntervalEnable + ", interval is " + (now - lastViewedTime));
                if (isAdIntervalEnable && isSwitchEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSwitchEnabled() {
        // The switch defaults to off, so missing remote config blocks the ad.
        return RemoteConfig.getBoolean("topic-1526458270563-262", "switch", false);
    }

    public static void setOrigin(String origin) {
        MainInterstitialAdUtil.origin = origin;
    }

    public static String getOrigin() {
        return origin;
    }

    public static void preloadMainInterstitialAd() {
        Logger.d("MainInterstitialAdUtil", "preloadMainInterstitialAd");
        InterstitialAdManager.preload(1, "Wire");
    }

    /**
     * Does nothing when no ad is loaded. Otherwise it shows the first loaded ad, logs its display
     * and clicks, and destroys the ad when it closes.
     */
    public static void showInterstitialAd(Activity activity) {
        Logger.d("MainInterstitialAdUtil", "showInterstitialAd : start");
        List<InterstitialAd> loadedAds = InterstitialAdManager.getLoadedAds("Wire");
        if (loadedAds == null || loadedAds.isEmpty()) {
            Logger.d("MainInterstitialAdUtil", "showInterstitialAd : no ad");
        } else {
            Logger.d("MainInterstitialAdUtil", "showInterstitialAd : show interstitial ad");
            final InterstitialAd ad = loadedAds.get(0);
            ad.listener = new InterstitialAd.InterstitialAdListener() {
                @Override
                public void onAdDisplayed() {
                    EventLogger.logEvent("topic-1526458270563-262", "back_main_interstitial_ad_viewed");
                }

                @Override
                public void onAdHidden() {

                }

                @Override
                public void onAdClicked() {
                    EventLogger.logEvent("topic-1526458270563-262", "back_main_interstitial_ad_clicked");
                }

                @Override
                public void onAdClosed() {
                    ad.destroy();
                }
            };
            ad.show(activity, InterstitialAd.AnimationType.ANIM_NULL);
        }
    }

}
