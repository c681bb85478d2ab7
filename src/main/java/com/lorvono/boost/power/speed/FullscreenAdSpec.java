package com.lorvono.boost.power.speed;

import android.app.Activity;

import java.util.List;

/**
 * A full-screen ad after a function: available while ads are on and an interstitial of the "Wire"
 * placement is loaded; its route shows the ad over the done page of the function.
 */
class FullscreenAdSpec implements ContentSpec {
    private final String name;

    FullscreenAdSpec(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isAvailable() {
        return AdSupport.isEnabled() && InterstitialAdManager.isLoaded("Wire");
    }

    @Override
    public ContentRouter createRouter() {
        return new ContentRouter() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public void route(Activity activity, String moduleName, String origin, String toolbarTitle, CharSequence labelTitle, CharSequence labelSubtitle) {
                PromoteUtil.startDonePage(activity, PromoteDonePageActivity.class, moduleName, origin, toolbarTitle, labelTitle, labelSubtitle);
                List<InterstitialAd> ads = InterstitialAdManager.getLoadedAds("Wire");
                if (!ads.isEmpty()) {
                    Analytics.logEvent("FullscreenAd_Shown", "Name", name);
                    ads.get(0).show(activity, InterstitialAd.AnimationType.ANIM_NULL);
                }
            }
        };
    }
}
