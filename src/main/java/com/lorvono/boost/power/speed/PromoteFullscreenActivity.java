/*
 * A done-page variant that takes the native ad held by PromoteAdHolder and shows it in a standard
 * ad card above the cards, logging the view and any click. With no ad, the page stays as the plain
 * done page.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.view.ViewGroup;

/**
 * The done page led by the native ad that PromoteAdHolder holds, above the cards.
 */
public class PromoteFullscreenActivity extends PromoteDonePageActivity {
    NativeAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = PromoteAdHolder.getInstance().takeNativeAd();
        // With no ad, the page stays as the parent built it, and onDestroy has nothing to release.
        if (ad == null) {
            return;
        }
        AdCardView card = AdCardView.withStandardLayout(this);
        ad.clickListener = new NativeAd.ClickListener() {
            @Override
            public void onAdClicked() {
                Analytics.logEvent("DonePage_Ad_Clicked", "Entrance", String.valueOf(moduleName));
            }
        };
        ViewGroup container = (ViewGroup) findViewById(R.id.done_ad_container);
        container.addView(card);
        card.fillNativeAd(ad);
        Analytics.logEvent("DonePage_Ad_Viewed", "Entrance", String.valueOf(moduleName));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad taken in onCreate belongs to this page, so it is released when the page is
        // destroyed.
        if (ad != null) {
            ad.release();
        }
    }
}
