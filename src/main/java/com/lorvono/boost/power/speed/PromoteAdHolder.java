/*
 * Lazily created singleton that keeps a cache of native ads for the done page. holdNativeAd2 fills
 * the cache, trying the BoostDone placement and then ManyInOne, and reports whether any ad is
 * available. takeNativeAd hands out cached ads in order and falls back to a direct BoostDone fetch
 * when the cache is empty. Both report no ad when the network is unavailable, even if the cache
 * holds ads.
 */
package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;

public final class PromoteAdHolder {
    private static PromoteAdHolder instance;

    /**
     * Synchronized, so concurrent first calls build only one instance.
     */
    public synchronized static PromoteAdHolder getInstance() {
        if (instance == null) {
            instance = new PromoteAdHolder();
        }
        return instance;
    }
    private List<NativeAd> nativeAdList = new ArrayList<NativeAd>();

    private PromoteAdHolder() {
    }
    /**
     * A cache that already holds ads counts as success without a new fetch. ManyInOne is tried
     * only when BoostDone yields nothing.
     */
    public final boolean holdNativeAd2() {
        Logger.d("PROMOTE_AD_HOLDER", "holdNativeAd(), acbNativeAdList.size = " + nativeAdList.size());
        if (!AdSupport.isNetworkAvailable()) {
            Logger.d("PROMOTE_AD_HOLDER", "holdNativeAd(), no network");
            return false;
        } else if (!nativeAdList.isEmpty()) {
            return true;
        } else {
            List<NativeAd> fetchData = AdLoaderFactory.getNativeAds("BoostDone");
            if (fetchData != null && !fetchData.isEmpty()) {
                nativeAdList.addAll(fetchData);
                Analytics.logEvent("DonePage_NativeAds_Fetched", "AdPlacement", "BoostDone");
                Logger.d("PROMOTE_AD_HOLDER", "holdNativeAd(), fetch ad size is " + fetchData.size());
                return true;
            } else {
                fetchData = AdLoaderFactory.getNativeAds("ManyInOne");
                if (fetchData == null || fetchData.isEmpty()) {
                    return false;
                } else {
                    nativeAdList.addAll(fetchData);
                    Analytics.logEvent("DonePage_NativeAds_Fetched", "AdPlacement", "ManyInOne");
                    Logger.d("PROMOTE_AD_HOLDER", "holdNativeAd(), fetch manyInOneAdLis size is " + fetchData.size());
                    return true;
                }
            }
        }
    }

    /**
     * Removes and returns the oldest cached ad. A direct fetch returns only its first ad and does
     * not cache the rest.
     */
    public final NativeAd takeNativeAd() {
        if (!AdSupport.isNetworkAvailable()) {
            return null;
        } else {
            if (nativeAdList.isEmpty()) {
                List<NativeAd> acbNativeAdList = AdLoaderFactory.getNativeAds("BoostDone");
                if (acbNativeAdList == null || acbNativeAdList.isEmpty()) {
                    return null;
                } else {
                    Analytics.logEvent("DonePage_NativeAds_Fetched", "AdPlacement", "BoostDone");
                    return acbNativeAdList.get(0);
                }
            } else {
                return nativeAdList.remove(0);
            }
        }
    }
}
