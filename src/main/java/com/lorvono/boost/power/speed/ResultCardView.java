/*
 * Builds a result card from the result_card layout and looks each child view up by id on demand,
 * so the setters can be called in any order after construction. The constructor takes the first
 * preloaded "BoostDone" native ad, if ads are enabled and one exists, and places it in the
 * result_ad container. removeAd and release drop that ad again.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The result card of a report page: an icon, a picture, a title, a body and an action, and below
 * them a preloaded native ad of the done page when there is one. It slides in when shown.
 */
public class ResultCardView implements ResultCard {
    private final View content;
    /**
     * Null when no ad was taken or after removeAd; the card owns this ad and releases it.
     */
    private NativeAd ad;

    public ResultCardView(Context context) {
        // Inflated without a parent, so the caller must attach getContentView() to its own
        // container.
        content = LayoutInflater.from(context).inflate(R.layout.result_card, null);
        List<NativeAd> ads = AdSupport.isEnabled() ? AdLoaderFactory.getNativeAds("BoostDone") : null;
        if (ads != null && !ads.isEmpty()) {
            ad = ads.get(0);
            AdCardView card = AdCardView.withStandardLayout(context);
            ((ViewGroup) content.findViewById(R.id.result_ad)).addView(card);
            card.fillNativeAd(ad);
        }
    }

    @Override
    public ImageView getIconView() {
        return (ImageView) content.findViewById(R.id.result_icon);
    }

    @Override
    public ImageView getPrimaryView() {
        return (ImageView) content.findViewById(R.id.result_primary);
    }

    @Override
    public void setContentTitle(String title) {
        ((TextView) content.findViewById(R.id.result_title)).setText(title);
    }

    @Override
    public void setContentBody(String body) {
        ((TextView) content.findViewById(R.id.result_body)).setText(body);
    }

    @Override
    public void setContentAction(String action) {
        ((TextView) content.findViewById(R.id.result_action)).setText(action);
    }

    @Override
    public void setActiveClickListener(View.OnClickListener listener) {
        content.findViewById(R.id.result_action).setOnClickListener(listener);
    }

    @Override
    public void removeAd() {
        ((ViewGroup) content.findViewById(R.id.result_ad)).removeAllViews();
        // The null check and the reset make every removeAd or release call after the first do
        // nothing beyond clearing the container.
        if (ad != null) {
            ad.release();
            ad = null;
        }
    }

    @Override
    public View getContentView() {
        return content;
    }

    @Override
    public void show() {
        // Starts one full height below its place and slides up over 300 ms; if the view has not
        // been laid out yet, its height is 0 and it appears without moving.
        content.setTranslationY(content.getHeight());
        content.animate().translationY(0).setDuration(300).start();
    }

    @Override
    public void release() {
        removeAd();
    }
}
