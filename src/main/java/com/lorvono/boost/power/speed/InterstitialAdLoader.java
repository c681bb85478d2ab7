/*
 * Runs a vendor chain for one placement and passes the outcome to a listener. A successful load
 * keeps only the interstitial ads and hands them to onAdReceived. It then calls onAdFinished with
 * a no-fill error when none were interstitials, or with null otherwise. A failure goes to
 * onAdFinished alone. cancel clears the listener before stopping the chain.
 */
package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads interstitials for one placement, starting at once; the listener hears the outcome.
 */
public class InterstitialAdLoader {
    private final VendorChain chain;
    private InterstitialAdLoaderListener listener;

    public interface InterstitialAdLoaderListener {
        void onAdReceived(List<InterstitialAd> ads);

        /** Null when the load ended with ads. */
        void onAdFinished(AdError error);
    }

    InterstitialAdLoader(String placement) {
        chain = new VendorChain("interstitialAds", placement);
    }

    void start() {
        chain.start(new VendorChain.Callback() {
            @Override
            public void onLoaded(List<LoadedAd> ads) {
                // Ads of other kinds are dropped; for example, a load of two ads with one
                // interstitial reports a list of one.
                List<InterstitialAd> interstitials = new ArrayList<>();
                for (LoadedAd ad : ads) {
                    if (ad instanceof InterstitialAd) {
                        interstitials.add((InterstitialAd) ad);
                    }
                }
                // With no listener set, the result is dropped.
                if (listener != null) {
                    listener.onAdReceived(interstitials);
                    // onAdReceived is called even with an empty list, right before onAdFinished
                    // reports no fill.
                    listener.onAdFinished(interstitials.isEmpty() ? AdErrors.create(AdErrors.NO_FILL) : null);
                }
            }

            @Override
            public void onFailed(AdError error) {
                if (listener != null) {
                    listener.onAdFinished(error);
                }
            }
        });
    }

    public void setListener(InterstitialAdLoaderListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        // Cleared before the chain is cancelled, so a callback that still runs finds no listener
        // and reports nothing.
        listener = null;
        chain.cancel();
    }
}
