/*
 * Handles session, attribution and autopilot broadcasts in the main process, dispatched on the
 * intent action. A session start queries owned in-app products, arms the rate alert, logs
 * App_Started, schedules DelayedStartRunnable after ten seconds and refreshes the Cable ad. An
 * autopilot config fetch only refreshes the Cable ad. A session end finishes scanning and reports
 * the session. An attribution result logs the media source, plus one-time reports guarded by the
 * application's userExitHintShown flag and by preferences.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class SessionEventReceiver extends BroadcastReceiver {
    final OptimizerApplication application;

    SessionEventReceiver(final OptimizerApplication application) {
        super();
        this.application = application;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if ("hs.app.session.SESSION_START".equals(intent.getAction())) {
            final IapManager instance = IapManager.getInstance();
            Logger.info("IAPManager", "queryOwnedProducts");
            IabManager.Holder.getInstance();
            final IapManager.QueryResultListener callback = new IapManager.QueryResultListener(instance);
            // The inventory query runs on the looper of IabUtils.queryThread, and its result goes
            // to a QueryResultListener bound to the IapManager singleton.
            new InAppBillingClient(IabUtils.queryThread.getLooper()).queryInventory(callback);

            final RateAlertManager rateAlertManager = RateAlertManager.getInstance();
            rateAlertManager.sessionStarted = true;
            // The RateAlert item may be missing; only an item that exists is marked to show.
            final RateAlertItem item = rateAlertManager.getItem("RateAlert");
            if (item != null) {
                item.shouldShow = true;
            }
            EventTracker.logEvent("App_Started");
            // new Handler() binds to the main looper, because this receiver is registered without
            // a scheduler. DelayedStartRunnable therefore runs on the main thread after 10000 ms
            // and then hands its work to a background thread.
            new Handler().postDelayed(new DelayedStartRunnable(this), 10000L);
            refreshCableAd();
        } else if ("net.vallara.autopilot.CONFIG_FETCH_FINISHED".equals(intent.getAction())) {
            refreshCableAd();
        } else if ("hs.app.session.SESSION_END".equals(intent.getAction())) {
            ScanUtils.finish();
            // NoSuchMethodError is caught so an error from SessionReporter does not propagate out
            // of onReceive; only its stack trace is printed.
            try {
                SessionReporter.forContext(this.application).report();
            } catch (NoSuchMethodError noSuchMethodError) {
                noSuchMethodError.printStackTrace();
            }
        } else if ("hs.app.appsflyer.result".equals(intent.getAction())) {
            final CacheWarmer.Info info = CacheWarmer.getInfo(this.application);
            Logger.log("onReceive event HS_APPSFLYER_RESULT, publish data = " + info);
            String status;
            // ORGANIC and NON_ORGANIC map to fixed labels; any other source value is reported as
            // "unknown".
            switch (info.source) {
                case ORGANIC:
                    status = "organic";
                    break;
                case NON_ORGANIC:
                    status = "non-organic";
                    break;
                default:
                    status = "unknown";
                    break;
            }
            // af_status is always present, and each attribution field is added only when
            // non-empty. An install whose fields are all empty logs just af_status.
            final Map<String, String> properties = new HashMap<>();
            properties.put("af_status", status);

            final String mediaSource = info.mediaSource;
            if (!TextUtils.isEmpty(mediaSource)) {
                properties.put("media_source", mediaSource);
            }

            final String campaignId = info.campaignId;
            if (!TextUtils.isEmpty(campaignId)) {
                properties.put("campaign_id", campaignId);
            }

            final String campaign = info.campaign;
            if (!TextUtils.isEmpty(campaign)) {
                properties.put("campaign", campaign);
            }

            final String agency = info.agency;
            if (!TextUtils.isEmpty(agency)) {
                properties.put("agency", agency);
            }

            Analytics2.logEvent("App_Media_Source", properties);

            // userExitHintShown lives on the application, so this block runs at most once per
            // process, on the first attribution result. The flag is set before the reported check,
            // so it stays set even when reported is true.
            if (!this.application.userExitHintShown) {
                this.application.userExitHintShown = true;

                final CacheWarmer.Info info2 = CacheWarmer.getInfo(this.application);
                if (!info2.reported) {
                    final String name = info2.source.name();
                    // n is whole seconds since the main process started; integer division drops
                    // the fraction, so 7900 ms gives 7 and the label "6-9". Each branch covers a
                    // half-open three-second range below 120, and 120 seconds or more becomes
                    // "120-ever".
                    final long n = (System.currentTimeMillis() - OptimizerApplication.startTime) / 1000L;
                    String s;
                    if (n < 3L) {
                        s = "0-3";
                    } else if (n < 6L) {
                        s = "3-6";
                    } else if (n < 9L) {
                        s = "6-9";
                    } else if (n < 12L) {
                        s = "9-12";
                    } else if (n < 15L) {
                        s = "12-15";
                    } else if (n < 18L) {
                        s = "15-18";
                    } else if (n < 21L) {
                        s = "18-21";
                    } else if (n < 24L) {
                        s = "21-24";
                    } else if (n < 27L) {
                        s = "24-27";
                    } else if (n < 30L) {
                        s = "27-30";
                    } else if (n < 33L) {
                        s = "30-33";
                    } else if (n < 36L) {
                        s = "33-36";
                    } else if (n < 39L) {
                        s = "36-39";
                    } else if (n < 42L) {
                        s = "39-42";
                    } else if (n < 45L) {
                        s = "42-45";
                    } else if (n < 48L) {
                        s = "45-48";
                    } else if (n < 51L) {
                        s = "48-51";
                    } else if (n < 54L) {
                        s = "51-54";
                    } else if (n < 57L) {
                        s = "54-57";
                    } else if (n < 60L) {
                        s = "57-60";
                    } else if (n < 63L) {
                        s = "60-63";
                    } else if (n < 66L) {
                        s = "63-66";
                    } else if (n < 69L) {
                        s = "66-69";
                    } else if (n < 72L) {
                        s = "69-72";
                    } else if (n < 75L) {
                        s = "72-75";
                    } else if (n < 78L) {
                        s = "75-78";
                    } else if (n < 81L) {
                        s = "78-81";
                    } else if (n < 84L) {
                        s = "81-84";
                    } else if (n < 87L) {
                        s = "84-87";
                    } else if (n < 90L) {
                        s = "87-90";
                    } else if (n < 93L) {
                        s = "90-93";
                    } else if (n < 96L) {
                        s = "93-96";
                    } else if (n < 99L) {
                        s = "96-99";
                    } else if (n < 102L) {
                        s = "99-102";
                    } else if (n < 105L) {
                        s = "102-105";
                    } else if (n < 108L) {
                        s = "105-108";
                    } else if (n < 111L) {
                        s = "108-111";
                    } else if (n < 114L) {
                        s = "111-114";
                    } else if (n < 117L) {
                        s = "114-117";
                    } else if (n < 120L) {
                        s = "117-120";
                    } else {
                        s = "120-ever";
                    }
                    Analytics.logEvent("Agency_Info", "install_type", name, "duration", s, "user_level", "" + ConfigManager.getString("not_configured", "UserLevel"));
                    Logger.info("OptimizerApplication", "Agency_Info: install_type = " + name + ", duration = " + s
                    + ", user_level = " + ConfigManager.getString("not_configured", "UserLevel"));
                }
            }

            // icon type once
            final PreferenceStore iconOncePref = PreferenceStore.getInstance(this.application, "icon_type_event_once_sp");
            // The flag defaults to true and is cleared before logging, so Icon_Type is sent once
            // while the preference file lasts.
            if (iconOncePref.getBoolean("icon_type_event_once", true)) {
                iconOncePref.putBoolean("icon_type_event_once", false);
                Analytics2.logEvent("Icon_Type", "Type", ConfigManager.getString("Not_Configured", "LibAlphaClean", "IconType"));
            }
            // module state event
            PreferenceStore mModuleOpenPref = PreferenceStore.getInstance(AppContext.getContext(),
                    "optimizer_module_open_state");
            boolean hasRecordedModuleState = mModuleOpenPref.getBoolean("PREF_KEY_HAS_RECORDED_MODULE_STATE", false);

            // The flag is set whatever the call-assistant state is. UserLevel_CallAss_Invisible is
            // therefore logged only if the feature is off at the first recorded attribution
            // result, and never afterward.
            if (!hasRecordedModuleState) {
                mModuleOpenPref.putBoolean("PREF_KEY_HAS_RECORDED_MODULE_STATE", true);
                if (!CallAssistantFeature.isEnabled()) {
                    EventTracker.logEvent("UserLevel_CallAss_Invisible");
                }
            }
        }
    }


    /**
     * Refreshes the Cable ad only when CableAdPolicy.shouldRefresh allows it. It loads the ad
     * while none is loaded and otherwise shows the loaded one. initAdPlacements takes the same
     * branch at startup, but without the shouldRefresh gate.
     */
    private static void refreshCableAd() {
        if (CableAdPolicy.shouldRefresh()) {
            if (!CableAdPolicy.isCableLoaded()) {
                ExpressAdManager.getInstance().load(new String[]{"Cable"});
            } else {
                ExpressAdManager.getInstance().show("Cable");
            }
        }
    }
}
