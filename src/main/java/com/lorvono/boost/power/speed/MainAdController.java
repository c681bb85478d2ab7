/*
 * Holds the state of the main-page ad shown beside the buttons container: the host page, the ad
 * container view, the loaded NativeAd and a receiver that dismisses the ad when an app session
 * ends. The same dismiss sequence appears in the receiver, AdCloseClickListener and
 * AdSwipeListener, and all three act on these public fields: slide the ad right, slide the buttons
 * back, fade the ad window, release the ad and unregister the receiver. The class also provides
 * the shared slide animation and a gated analytics logger.
 */
package com.lorvono.boost.power.speed;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;

import com.bridazo.test.view.MainAdContainerView;

public final class MainAdController {
    public MainPageHost host;
    public NativeAd adContent;
    public MainAdContainerView adContainer;
    public boolean adShown;

    /**
     * Whichever dismissal path runs first unregisters this receiver and nulls the field, so the
     * other paths skip unregistering.
     */
    public BroadcastReceiver sessionEndReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any other broadcast action is ignored.
            if ("hs.app.session.SESSION_END".equals(intent.getAction())) {
                int screenWidth = BitmapUtils.getScreenWidth();
                View buttonsContainer = MainAdController.this.host.findViewById(R.id.main_buttons_container);
                View adWindow = MainAdController.this.host.findViewById(R.id.main_ad_window);
                MainAdController.slideView(adContainer, 0, screenWidth);
                MainAdController.slideView(buttonsContainer, -screenWidth, 0);
                adWindow.animate().alpha(0.0F).setDuration(800L).start();
                if (MainAdController.this.adContent != null) {
                    MainAdController.this.adContent.release();
                    MainAdController.this.adContent = null;
                }
                if (MainAdController.this.sessionEndReceiver != null) {
                    try {
                        MainAdController.this.host.unregisterReceiver(MainAdController.this.sessionEndReceiver);
                    } catch (Exception e) {
                    }
                    MainAdController.this.sessionEndReceiver = null;
                }
            }
        }
    };

    public MainAdController(MainPageHost host) {
        this.host = host;
        // Looked up once here; all dismiss paths reuse this reference. The private constructor
        // leaves every field except the receiver unset.
        this.adContainer = (MainAdContainerView) this.host.findViewById(R.id.main_ad_container);
    }

    private MainAdController() {
    }

    /**
     * Events are sent only while TopicGate enables the topic for RemoteConfig's context.
     */
    public static void logEvent(String event) {
        if (TopicGate.isEnabled(RemoteConfig.context)) {
            EventLogger.logEvent("topic-1533362544303-528", event);
        }
    }

    public static void slideView(View view, int from, int to) {
        FastOutSlowInInterpolator slideInterpolator = new FastOutSlowInInterpolator();
        // Animates translationX between the given pixel offsets over 800 ms, the same length as
        // the window fade in the dismiss paths.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setDuration(800L);
        animator.setInterpolator(slideInterpolator);
        animator.start();
    }
}
