/*
 * Hosts one ad inside a RelativeLayout: either a native ad laid out in a card, or a fallback view
 * supplied by AdManager. SecurityReportActivity drives it. It sets nativeAdLoader, nativeAd,
 * started and destroyed directly, then calls showNativeAd or showFallbackAd, so each show call
 * checks destroyed before touching the view tree.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.vallara.ads.base.ContainerView.AcbNativeAdPrimaryView;

public class AdContainerView extends RelativeLayout {
    static final String TAG = AdContainerView.class.getName();
    AdLoader nativeAdLoader;
    NativeAd nativeAd;
    private AdView adView;
    AdCallback callback;
    boolean destroyed;
    boolean started;
    boolean shouldDisplayAd;

    public AdContainerView(Context context) {
        super(context);
        AdManager manager = AdManager.getInstance();
        // Computed once at construction, so later changes to the support flag or the placement
        // setting do not affect this instance.
        this.shouldDisplayAd = AdSupport.isEnabled() && manager.placements.isEnabled("Ad");
    }

    public void setCallBack(AdCallback callback) {
        this.callback = callback;
    }

    final void showNativeAd(NativeAd ad) {
        // A null, released or expired ad, or a destroyed container, leaves the current children
        // untouched, so calling this before the ad has loaded does nothing.
        if (!destroyed && ad != null && !ad.released && !ad.isExpired()) {
            View view = LayoutInflater.from(AppContext.get()).inflate(R.layout.cs, null);
            AdCardView cardView = new AdCardView(getContext());
            cardView.setContentView(view);
            cardView.setAdActionView(view.findViewById(R.id.a8));
            cardView.setAdBodyView((TextView) view.findViewById(R.id.ac));
            AcbNativeAdPrimaryView primaryView = (AcbNativeAdPrimaryView) view.findViewById(R.id.b0);
            // RGB_565 stores two bytes per pixel instead of four, halving image memory at the cost
            // of alpha.
            primaryView.setBitmapConfig(Bitmap.Config.RGB_565);
            primaryView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
            cardView.setAdPrimaryView(primaryView);
            cardView.setAdTitleView((TextView) view.findViewById(R.id.b_));
            cardView.setAdChoiceView((ViewGroup) view.findViewById(R.id.ah));
            removeAllViews();
            addView(cardView);
            cardView.fillNativeAd(ad);
        }
    }

    final void showFallbackAd() {
        if (!destroyed) {
            adView = AdManager.getInstance().getAd();
            // Children are cleared only when a provider supplied an AdView; if that AdView returns
            // no view, the container is left empty.
            if (adView != null) {
                removeAllViews();
                View view = adView.getView();
                if (view != null) {
                    addView(view);
                }
            }
        }
    }
}
