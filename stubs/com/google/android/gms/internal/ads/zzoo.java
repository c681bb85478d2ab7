package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.lorvono.boost.power.speed.ImageSource;

import java.util.List;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the assets of a native content ad (template 2).
 */
public final class zzoo {
    private final String headline;
    private final List images;
    private final String body;
    private final ImageSource icon;
    private final String callToAction;
    private final double starRating;
    private final String store;
    private final String price;
    private final Bundle extras;
    private final View mediaView;

    /**
     * The attribution, videoController, adChoices and custom arguments are dropped, and mediaView
     * is kept with no getter; the SDK's public native ads offer a video controller, which this
     * stub cannot supply.
     */
    public zzoo(String headline, List images, String body, ImageSource icon, String callToAction, double starRating, String store,
                String price, Object attribution, Bundle extras, Object videoController, View mediaView, IObjectWrapper adChoices, String custom) {
        this.headline = headline;
        this.images = images;
        this.body = body;
        this.icon = icon;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.store = store;
        this.price = price;
        this.extras = extras;
        this.mediaView = mediaView;
    }

    public String getHeadline() {
        return headline;
    }

    public List getImages() {
        return images;
    }

    public String getBody() {
        return body;
    }

    public ImageSource zzjz() {
        return icon;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public double getStarRating() {
        return starRating;
    }

    public String getStore() {
        return store;
    }

    public String getPrice() {
        return price;
    }

    public Bundle getExtras() {
        return extras;
    }
}
