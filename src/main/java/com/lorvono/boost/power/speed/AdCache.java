package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Ads loaded ahead of use, by placement. Taking them removes them; expired ones are released.
 */
final class AdCache {
    private final String type;
    private final Map<String, List<LoadedAd>> ads = new HashMap<>();

    AdCache(String type) {
        this.type = type;
    }

    /** Loads count ads of the placement, one vendor chain each, into the cache. */
    void preload(final String placement, int count) {
        for (int i = 0; i < count; i++) {
            new VendorChain(type, placement).start(new VendorChain.Callback() {
                @Override
                public void onLoaded(List<LoadedAd> loaded) {
                    synchronized (AdCache.this) {
                        List<LoadedAd> list = ads.get(placement);
                        if (list == null) {
                            list = new ArrayList<>();
                            ads.put(placement, list);
                        }
                        list.addAll(loaded);
                    }
                }

                @Override
                public void onFailed(AdError error) {
                    Logger.debug("AdCache", placement + " not preloaded: " + error);
                }
            });
        }
    }

    /** Whether a fresh ad of the placement is waiting. */
    synchronized boolean has(String placement) {
        List<LoadedAd> list = ads.get(placement);
        for (int i = 0; list != null && i < list.size(); i++) {
            if (isFresh(list.get(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFresh(LoadedAd ad) {
        return !ad.released && !ad.isExpired();
    }

    /** The fresh ads of the given kind for the placement, taken out of the cache. */
    synchronized <T extends LoadedAd> List<T> take(String placement, Class<T> kind) {
        List<T> taken = new ArrayList<>();
        List<LoadedAd> list = ads.get(placement);
        if (list != null) {
            for (Iterator<LoadedAd> it = list.iterator(); it.hasNext(); ) {
                LoadedAd ad = it.next();
                if (!isFresh(ad)) {
                    ad.release();
                    it.remove();
                } else if (kind.isInstance(ad)) {
                    taken.add(kind.cast(ad));
                    it.remove();
                }
            }
        }
        return taken;
    }
}
