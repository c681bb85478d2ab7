/*
 * Asks a placement's AdLoader for ads as soon as the holder is made. It keeps the first ad that
 * arrives and reports it, or the failure, to the state listener. Calling load then shows that ad
 * in a standard AdCardView and routes its clicks to the express listener. The state listener
 * should be set before the loader calls back, because a callback that has already fired is not
 * repeated. destroy releases both the kept ad and the loader.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A native ad of one placement: it starts loading when it is made, tells its state listener when
 * an ad came or none will, and shows the ad in the standard card once load is called.
 */
public class NativeAdHolder extends FrameLayout {
    private final AdLoader loader;
    private NativeAd nativeAd;
    private AdStateListener stateListener;
    private ExpressAdListener expressListener;
    /** Seconds between ad switches; 0 keeps the first ad. */
    int autoSwitchInterval;

    public interface AdStateListener {
        void onAdLoaded(NativeAdHolder adHolder);

        void onAdFailed(NativeAdHolder adHolder, AdError error);
    }

    public interface ExpressAdListener {
        void onAdViewed();

        void onAdClicked();
    }

    public NativeAdHolder(Context context, String placement) {
        super(context);
        // Null when ads are off or the factory gives no loader. The holder then never calls its
        // state listener, and load shows nothing.
        loader = AdSupport.isEnabled() ? AdLoaderFactory.create(placement) : null;
        if (loader == null) {
            return;
        }
        loader.load(new AdLoader.Listener() {
            @Override
            public void onAdReceived(List<NativeAd> ads) {
                // Only the first ad of the first non-empty batch is kept. Later batches and empty
                // lists are ignored, so onAdLoaded fires at most once.
                if (nativeAd == null && !ads.isEmpty()) {
                    nativeAd = ads.get(0);
                    if (stateListener != null) {
                        stateListener.onAdLoaded(NativeAdHolder.this);
                    }
                }
            }

            @Override
            public void onAdFinished(AdError error) {
                // Failure is reported only if no ad was kept. An onAdFinished that follows a
                // received ad stays silent.
                if (nativeAd == null && stateListener != null) {
                    stateListener.onAdFailed(NativeAdHolder.this, error);
                }
            }
        });
    }

    public void setAdStateListener(AdStateListener listener) {
        this.stateListener = listener;
    }

    public void setExpressAdViewListener(ExpressAdListener listener) {
        this.expressListener = listener;
    }

    public void setAutoSwitchAd(int seconds) {
        this.autoSwitchInterval = seconds;
    }

    /** Shows the loaded ad; without one it shows nothing. */
    public void load() {
        if (nativeAd == null) {
            return;
        }
        AdCardView card = AdCardView.withStandardLayout(getContext());
        // Clears any earlier card, so calling load twice replaces the card instead of stacking a
        // second one.
        removeAllViews();
        addView(card);
        card.fillNativeAd(nativeAd);
        // Replaces any earlier click listener on the ad. NativeAd.performClick calls it, and it
        // reads expressListener at click time.
        nativeAd.clickListener = new NativeAd.ClickListener() {
            @Override
            public void onAdClicked() {
                if (expressListener != null) {
                    expressListener.onAdClicked();
                }
            }
        };
        // onAdViewed is reported on every load call that shows the ad, not only the first one.
        if (expressListener != null) {
            expressListener.onAdViewed();
        }
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.release();
        }
        if (loader != null) {
            loader.release();
        }
    }
}
