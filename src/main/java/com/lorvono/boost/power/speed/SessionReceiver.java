/*
 * Broadcast receiver that acts only on the session-start action, filling ad caches for the new
 * session. It preloads native done-page ads when the promote switch is on, and Wire interstitials
 * when the interstitial switch is on. With forecasting enabled, it preloads a single interstitial
 * only while the forecast still expects more done pages. Otherwise it preloads the configured
 * maximum, which defaults to 1.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

public class SessionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "hs.app.session.SESSION_START":
                    // Intent.FLAG_RECEIVER_FOREGROUND exists only from API level 16, so older
                    // versions log without it.
                    if (Build.VERSION.SDK_INT >= 16) {
                        Logger.d("PROMOTE_SESSION_RECEIVER", "onReceive(), session start, isForeground = " + ((intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) != 0));
                    } else {
                        Logger.d("PROMOTE_SESSION_RECEIVER", "onReceive(), session start");
                    }
                    if (PromoteUtil.isPromoteAdEnabled()) {
                        // 拉取收益性广告
                        AdLoaderFactory.preload("BoostDone");
                    }
                    if (PromoteUtil.isInterstitialAdEnabled()) {
                        if (PromoteForecaster.isForecastEnabled()) {
                            // getInstance builds the forecaster on first use, and building it
                            // registers the forecaster's settings observer.
                            if (PromoteForecaster.getInstance().hasPendingForecast()) {
                                InterstitialAdManager.preload(1, "Wire");
                            }
                        } else {
                            // 拉取插屏广告
                            InterstitialAdManager.preload(ConfigManager.getInt(1, "Application", "Modules", "Promote", "InterstitialAd", "MaxPreloadCount"), "Wire");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
