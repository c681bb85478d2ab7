/*
 * Serves native ads for one placement. load first takes any preloaded ads out of AdLoaderFactory's
 * cache and hands them over at once. Otherwise it starts a VendorChain and keeps it so release can
 * cancel it. The listener hears either onAdReceived followed by onAdFinished(null), or
 * onAdFinished with an error alone. The AdLoadListener form wraps the Listener form.
 */
package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native ads for one placement: preloaded ones first, else through its vendors.
 */
public class AdLoader {
    final String placement;
    private VendorChain chain;

    public interface Listener {
        void onAdReceived(List<NativeAd> ads);

        /** Null when the load ended with ads. */
        void onAdFinished(AdError error);
    }

    public interface AdLoadListener {
        void onAdsLoaded(List<NativeAd> ads);

        void onAdFailed(AdError error);
    }

    AdLoader(String placement) {
        this.placement = placement;
    }

    public void load(final Listener listener) {
        List<NativeAd> cached = AdLoaderFactory.getNativeAds(placement);
        if (!cached.isEmpty()) {
            listener.onAdReceived(cached);
            listener.onAdFinished(null);
            return;
        }
        // Each chain-backed load overwrites this field, so release cancels only the chain that was
        // started most recently.
        chain = new VendorChain("nativeAds", placement);
        chain.start(new VendorChain.Callback() {
            @Override
            public void onLoaded(List<LoadedAd> ads) {
                List<NativeAd> nativeAds = new ArrayList<>();
                // The chain may return ads of other kinds, and only NativeAd instances are kept.
                // If none are left, the load ends as NO_FILL even though the chain itself
                // succeeded.
                for (LoadedAd ad : ads) {
                    if (ad instanceof NativeAd) {
                        nativeAds.add((NativeAd) ad);
                    }
                }
                if (nativeAds.isEmpty()) {
                    listener.onAdFinished(AdErrors.create(AdErrors.NO_FILL));
                } else {
                    listener.onAdReceived(nativeAds);
                    listener.onAdFinished(null);
                }
            }

            @Override
            public void onFailed(AdError error) {
                listener.onAdFinished(error);
            }
        });
    }

    public void load(final AdLoadListener listener) {
        load(new Listener() {
            @Override
            public void onAdReceived(List<NativeAd> ads) {
                listener.onAdsLoaded(ads);
            }

            @Override
            public void onAdFinished(AdError error) {
                // A null error means success, which onAdsLoaded has already reported, so only
                // failures reach onAdFailed.
                if (error != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }

    /** Stops a load that is under way; its listener hears nothing more. */
    public void release() {
        if (chain != null) {
            chain.cancel();
        }
    }
}
