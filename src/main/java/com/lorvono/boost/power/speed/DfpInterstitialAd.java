/*
 * Holds a loaded interstitial. show builds a callback that passes open, click and close events on
 * to this ad's listener, when one is set, hands that callback to the interstitial and then shows
 * it.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;

/**
 * A loaded DFP interstitial. Showing it passes its events on to the listener.
 */
public final class DfpInterstitialAd extends InterstitialAd {
    private final alw interstitial;

    public DfpInterstitialAd(VendorConfig vendorConfig, alw interstitial) {
        super(vendorConfig);
        this.interstitial = interstitial;
    }

    @Override
    public void show(Activity activity, AnimationType animationType) {
        // Once released, the ad is never shown.
        if (released) {
            return;
        }
        interstitial.a(new alh() {
            @Override
            public void onAdOpened() {
                // Each event checks the listener, since none may have been set.
                if (listener != null) {
                    listener.onAdDisplayed();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                // A close is reported as both hidden and closed, in that order.
                if (listener != null) {
                    listener.onAdHidden();
                    listener.onAdClosed();
                }
            }
        });
        interstitial.show();
    }

    @Override
    protected void onRelease() {
        interstitial.a(null);
        interstitial.a.destroy();
    }
}
