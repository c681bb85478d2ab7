/*
 * Loads one interstitial ad and shows it when asked, then runs a follow-up action at most once,
 * whether the ad was shown and closed, failed to load, or did not arrive in time. Call
 * loadInterstitialAd2 first. displayInterstitialAd2 then either shows the ad already held, or sets
 * showPending so the load callback shows the ad when it arrives, and posts a timeout that gives up
 * and runs the action. The flags loadFailed, showPending, callbackDone and cancelled are shared by
 * the display call, the loader listener, the ad listener and the delayed task, and cancel stops
 * all of them.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;

import java.util.List;

/**
 * 插屏 ad 加载和显示
 */

public final class InterstitialAdHelper {
    /**
     * Non-null only while a load is in flight. The finish callback, the timeout and cancel all
     * clear it, and loadInterstitialAd2 starts a new load only while it is null.
     */
    InterstitialAdLoader interstitialAdLoader;
    /**
     * The single ad held for display. It is replaced when a newer batch arrives, and destroyed and
     * cleared on close or cancel.
     */
    InterstitialAd interstitialAd;
    /**
     * Set when loading finishes with no ad held, so later display calls skip the ad and run the
     * action at once.
     */
    boolean loadFailed;
    /**
     * True from a display request until an ad is shown or the request is given up; lets
     * onAdReceived show an ad that arrives after the request.
     */
    boolean showPending;
    /**
     * Checked before and set after every run of the caller's action, so the action runs at most
     * once per helper.
     */
    boolean callbackDone;
    /**
     * Set right after an ad is shown, and cleared once it has run or on cancel. It runs the action
     * under the same once-only guard and is public so other code can run it.
     */
    public Runnable closeCallback;
    ThemedActivity host;
    String entrance;
    String content;
    /**
     * True from the ad's display callback until it is hidden. cancel reads it to decide whether to
     * log that a loader was dropped with no ad seen.
     */
    public boolean adViewed;
    /**
     * Set only by cancel and never reset. Once set, arriving ads are destroyed and the timeout
     * task does nothing.
     */
    boolean cancelled;
    /**
     * The no-argument constructor binds this handler to the Looper of the thread that builds the
     * helper, so the timeout task runs on that thread.
     */
    private Handler handler = new Handler();

    public InterstitialAdHelper(ThemedActivity host, String entrance, String content) {
        this.host = host;
        this.entrance = entrance;
        this.content = content;
    }

    /**
     * The action given here is used on the fail and timeout paths and in the close callback. The
     * loader listener runs the action given to loadInterstitialAd2, and all of them share the
     * callbackDone guard.
     */
    public final void displayInterstitialAd2(final Runnable action) {
        Logger.d("DISPLAY_INTERSTITIAL_HELPER", "displayInterstitialAd(), start, interstitialAdLoadFail = " + loadFailed);
        // After a failed load there is nothing to wait for, so the action runs straight away, if
        // it has not run yet.
        if (loadFailed) {
            if (!callbackDone) {
                action.run();
                callbackDone = true;
            }
        } else {
            // Set before the null check, so that if no ad is held yet, onAdReceived knows a
            // display is waiting.
            showPending = true;
            if (interstitialAd != null) {
                interstitialAd.show(host, InterstitialAd.AnimationType.ANIM_NULL);
                closeCallback = new Runnable() {
                    @Override
                    public void run() {
                        if (!callbackDone) {
                            action.run();
                            callbackDone = true;
                        }
                        closeCallback = null;
                    }
                };
                showPending = false;
                Logger.d("DISPLAY_INTERSTITIAL_HELPER", "displayInterstitialAd(), show interstitial ad");
            } else {
                // 有可能刚实例化 loader，ad还没有回来; 这里要加等待机制
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("DISPLAY_INTERSTITIAL_HELPER", "displayInterstitialAd(), the end");
                        // Runs after the configured delay, which is 1000 ms unless the config
                        // gives another value. cancel removes the task, and the cancelled check
                        // keeps it from acting after cancel.
                        if (!cancelled) {
                            // 再来一次判断，有可能会有延迟的一些情况
                            if (interstitialAd != null) {
                                // An ad that arrived in the meantime was already shown by
                                // onAdReceived, because showPending was set, so only the flag is
                                // reset here.
                                showPending = false;
                            } else {
                                // Timed out with no ad: the loader is stopped and dropped and the
                                // timeout is logged, then the action runs if nothing has run it
                                // yet.
                                if (interstitialAdLoader != null) {
                                    interstitialAdLoader.cancel();
                                    interstitialAdLoader = null;
                                    Analytics.logEvent("InterstitialAd_Loader_State", "State", "MainTimeout");
                                    AnalyticsTracker.getInstance().track(new AnalyticsEvent("VC3_InterstitialAd_Loader_State")
                                            .addParam("UserSegment", UserSegments
                                                    .getSegment("NormalUser", "SegmentName"))
                                            .addParam("State", "MainTimeout"));
                                }
                                if (!callbackDone) {
                                    action.run();
                                    callbackDone = true;
                                }
                                showPending = false;
                            }
                        }
                    }
                }, ConfigManager.getInt(1000, "Application", "Modules", "Promote", "InterstitialAdLoadingTimeInMillisecond"));
            }
        }
    }

    /**
     * Starts one load for the Wire placement unless a load is already running. The action passed
     * here is run when the ad closes, or when loading ends empty while a display is waiting.
     * onAdReceived keeps the first ad of a batch, and onAdFinished marks the end of the load.
     */
    public final void loadInterstitialAd2(final Runnable action) {
        if (interstitialAdLoader == null) {
            Logger.d("DISPLAY_INTERSTITIAL_HELPER", "loadInterstitialAd(), start");
            interstitialAdLoader = InterstitialAdManager.createLoader("Wire");
            interstitialAdLoader.setListener(new InterstitialAdLoader.InterstitialAdLoaderListener() {
                @Override
                public void onAdFinished(AdError adError) {
                    interstitialAdLoader = null;
                    // Finishing with no ad held means the load really failed. If a display is
                    // already waiting, the action runs now instead of waiting for the timeout.
                    if (interstitialAd == null) {
                        loadFailed = true;  // 真正没有加载广告的情况
                        if (showPending && !callbackDone) {
                            action.run();
                            callbackDone = true;
                        }
                    }
                    // The failure event is logged only when an error is passed, even if no ad was
                    // kept.
                    if (adError != null) {
                        Analytics.logEvent("InterstitialAd_Loader_State", "State", "MainFail");
                        AnalyticsTracker.getInstance().track(new AnalyticsEvent("VC3_InterstitialAd_Loader_State")
                                .addParam("UserSegment", UserSegments
                                        .getSegment("NormalUser", "SegmentName"))
                                .addParam("State", "MainFail"));
                    }
                    Logger.d("DISPLAY_INTERSTITIAL_HELPER", "loadInterstitialAd(), onAdFinished(), hsError = " + adError);
                }

                @Override
                public void onAdReceived(List<InterstitialAd> list) {
                    if (list != null && !list.isEmpty()) {
                        Logger.d("DISPLAY_INTERSTITIAL_HELPER", "loadInterstitialAd(), onAdReceived()");
                        Analytics.logEvent("InterstitialAd_Loader_State", "State", "MainSuccess");
                        AnalyticsTracker.getInstance().track(new AnalyticsEvent("VC3_InterstitialAd_Loader_State")
                                .addParam("UserSegment", UserSegments
                                        .getSegment("NormalUser", "SegmentName"))
                                .addParam("State", "MainSuccess"));
                        // After cancel nothing will show these ads, so every ad in the batch is
                        // destroyed.
                        if (cancelled) {
                            for (InterstitialAd interstitialAd : list) {
                                interstitialAd.destroy();
                            }
                        } else {
                            // Any ad held from an earlier batch is destroyed before the first ad
                            // of the new batch takes its place; the other ads in the list are not
                            // kept.
                            if (interstitialAd != null) {
                                interstitialAd.destroy();
                                interstitialAd = null;
                            }
                            interstitialAd = list.get(0);
                            interstitialAd.listener = new InterstitialAd.InterstitialAdListener() {
                                @Override
                                public void onAdDisplayed() {
                                    // Also stamps the shared view time that
                                    // MainInterstitialAdUtil.canShowAd uses to keep ads at least 5
                                    // seconds apart.
                                    adViewed = true;
                                    MainInterstitialAdUtil.recordDonePageViewed();
                                    Analytics.logEvent("InterstitialAdViewed_DonePage", "Entrance", entrance, "Content", content, "Process", "main", "Placement", "Wire");
                                    AnalyticsTracker.getInstance().track(new AnalyticsEvent("VC3_InterstitialAdViewed_DonePage")
                                            .addParam("UserSegment", UserSegments
                                                    .getSegment("NormalUser", "SegmentName"))
                                            .addParam("Entrance", entrance)
                                            .addParam("Content", content)
                                            .addParam("Process", "main"));
                                    AnalyticsTracker.getInstance().track(new AnalyticsEvent("VC3_InterstitialAdWireViewed").addParam("OpenWireFast", "False"));

                                    EventLogger.logEvent("interstitial_ad_viewed_donepage");
                                    Logger.d("DISPLAY_INTERSTITIAL_HELPER", "loadInterstitialAd(), main, onAdDisplayed()");
                                }

                                @Override
                                public void onAdHidden() {
                                    adViewed = false;
                                }

                                @Override
                                public void onAdClicked() {
                                    Analytics.logEvent("InterstitialAdClicked_DonePage", "Entrance", entrance, "Content", content, "Process", "main", "Placement", "Wire");
                                    AnalyticsTracker.getInstance().track(new AnalyticsEvent("VC3_InterstitialAdClicked_DonePage")
                                            .addParam("UserSegment", UserSegments
                                                    .getSegment("NormalUser", "SegmentName"))
                                            .addParam("Entrance", entrance)
                                            .addParam("Content", content)
                                            .addParam("Process", "main"));
                                    EventLogger.logEvent("topic-1526458270563-262", "interstitialadclicked_donepage");
                                    Logger.d("DISPLAY_INTERSTITIAL_HELPER", "loadInterstitialAd(), main, onAdClicked()");
                                }

                                @Override
                                public void onAdClosed() {
                                    // Closing releases the ad and then runs the action, unless the
                                    // close callback or another path already ran it.
                                    if (interstitialAd != null) {
                                        interstitialAd.destroy();
                                        interstitialAd = null;
                                    }
                                    if (!callbackDone) {
                                        action.run();
                                        callbackDone = true;
                                    }
                                    closeCallback = null;
                                    Logger.d("DISPLAY_INTERSTITIAL_HELPER", "loadInterstitialAd(), main, onAdClosed()");
                                }
                            };
                            // A display request came in before this ad arrived, so the ad is shown
                            // now. The pending flag is cleared first, so a later timeout only
                            // resets state.
                            if (showPending) {
                                showPending = false;
                                interstitialAd.show(host, InterstitialAd.AnimationType.ANIM_NULL);
                                closeCallback = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!callbackDone) {
                                            action.run();
                                            callbackDone = true;
                                        }
                                        closeCallback = null;
                                    }
                                };
                                Logger.d("DISPLAY_INTERSTITIAL_HELPER", "loadInterstitialAd(), show interstitial ad");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The first call drops the close callback, removes the pending timeout, destroys any held ad
     * and stops a running load; later calls do nothing. cancel never runs the action.
     */
    public final void cancel() {
        if (!cancelled) {
            cancelled = true;
            closeCallback = null;
            // 移除所有异步任务
            handler.removeCallbacksAndMessages(null);
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            if (interstitialAdLoader != null) {
                interstitialAdLoader.cancel();
                interstitialAdLoader = null;
                // Logged only when no ad was on screen at the time of the cancel.
                if (!adViewed) {
                    Analytics.logEvent("InterstitialAd_CancelButNoUse");
                }
                Analytics.logEvent("InterstitialAd_Loader_State", "State", "MainTimeout");
                AnalyticsTracker.getInstance().track(new AnalyticsEvent("VC3_InterstitialAd_Loader_State")
                        .addParam("UserSegment", UserSegments
                                .getSegment("NormalUser", "SegmentName"))
                        .addParam("State", "MainTimeout"));
            }
        }
    }
}
