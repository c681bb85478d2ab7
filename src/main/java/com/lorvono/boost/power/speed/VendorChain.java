/*
 * start reads the placement's vendor list, and next walks it by index. Each entry becomes a
 * VendorConfig and an adapter, whose single outcome either ends the chain with its ads or moves it
 * to the next index. cancel stops further steps and detaches the running adapter.
 */
package com.lorvono.boost.power.speed;

import java.util.List;
import java.util.Map;

/**
 * Loads one placement's ads through its vendors, one after another in the order of the
 * configuration (libAcbAds / type / placement / vendors), until one fills.
 */
final class VendorChain {
    interface Callback {
        void onLoaded(List<LoadedAd> ads);

        void onFailed(AdError error);
    }

    private final String type;
    private final String placement;
    private List<Map<String, Object>> vendors;
    private VendorAdapter current;
    private AdError lastError;
    private boolean cancelled;
    private Callback callback;

    VendorChain(String type, String placement) {
        this.type = type;
        this.placement = placement;
    }

    /** The callback hears once: the first vendor's ads, or the last error. */
    void start(Callback callback) {
        this.callback = callback;
        // Without a network, the vendor list is not even read.
        if (!AdSupport.isNetworkAvailable()) {
            callback.onFailed(AdErrors.create(AdErrors.NO_NETWORK));
            return;
        }
        vendors = ConfigUtils.getList(ConfigManager.getMap("libAcbAds", type, placement), "vendors");
        next(0);
    }

    private void next(final int index) {
        // A cancelled chain stops silently, and the callback hears nothing.
        if (cancelled) {
            return;
        }
        if (vendors == null || index >= vendors.size()) {
            // With vendors [A, B], where A has no adapter and B reports no fill, the callback gets
            // B's NO_FILL; when no vendor yields an adapter, as with an empty or missing list, it
            // gets NO_ADAPTER.
            callback.onFailed(lastError != null ? lastError : AdErrors.create(AdErrors.NO_ADAPTER));
            return;
        }
        VendorConfig config = VendorConfigImpl.create(vendors.get(index), placement, type);
        current = VendorAdapter.create(AppContext.getContext(), config);
        // A missing adapter or SDK is skipped without touching lastError.
        if (current == null) {
            next(index + 1);
            return;
        }
        // The listener is set before load so that an outcome reported during load itself still
        // reaches it.
        current.loadListener = new VendorAdapter.LoadListener() {
            @Override
            public void onLoadFinished(List<LoadedAd> ads, AdError error) {
                if (cancelled) {
                    return;
                }
                // An empty list counts as a failure, and NO_FILL stands in when no error came.
                if (ads != null && !ads.isEmpty()) {
                    callback.onLoaded(ads);
                } else {
                    lastError = error != null ? error : AdErrors.create(AdErrors.NO_FILL);
                    next(index + 1);
                }
            }
        };
        current.load();
    }

    void cancel() {
        cancelled = true;
        if (current != null) {
            current.destroy();
        }
    }
}
