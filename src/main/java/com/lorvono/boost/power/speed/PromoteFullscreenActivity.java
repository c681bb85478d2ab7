package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.vallara.ads.base.ContainerView.AcbNativeAdPrimaryView;

/**
 * The done page led by the native ad that PromoteAdHolder holds, above the cards.
 */
public class PromoteFullscreenActivity extends PromoteDonePageActivity {
    NativeAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = PromoteAdHolder.getInstance().takeNativeAd();
        if (ad == null) {
            return;
        }
        View content = LayoutInflater.from(this).inflate(R.layout.cs, null);
        AdCardView card = new AdCardView(this);
        card.setContentView(content);
        card.setAdTitleView((TextView) content.findViewById(R.id.b_));
        card.setAdBodyView((TextView) content.findViewById(R.id.ac));
        card.setAdActionView(content.findViewById(R.id.a8));
        card.setAdPrimaryView((AcbNativeAdPrimaryView) content.findViewById(R.id.b0));
        card.setAdChoiceView((ViewGroup) content.findViewById(R.id.ah));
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
        if (ad != null) {
            ad.release();
        }
    }
}
