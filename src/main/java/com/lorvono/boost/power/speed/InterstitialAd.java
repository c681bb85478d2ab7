package com.lorvono.boost.power.speed;

import android.app.Activity;

/**
 * A full-screen ad, shown over an activity. Its listener hears it shown, clicked and closed.
 */
public abstract class InterstitialAd extends LoadedAd {
    public InterstitialAdListener listener;

    public enum AnimationType {
        ANIM_NULL
    }

    public interface InterstitialAdListener {
        void onAdDisplayed();

        void onAdHidden();

        void onAdClicked();

        void onAdClosed();
    }

    protected InterstitialAd(VendorConfig vendorConfig) {
        super(vendorConfig);
    }

    public abstract void show(Activity activity, AnimationType animationType);

    public void destroy() {
        release();
    }
}
