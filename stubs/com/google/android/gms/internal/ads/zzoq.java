package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.lorvono.boost.power.speed.ImageSource;

import java.util.List;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the assets of a native app-install ad (template 1).
 */
public final class zzoq {
    private final String headline;
    private final List images;
    private final String body;
    private final ImageSource logo;
    private final String callToAction;
    private final String advertiser;
    private final Bundle extras;

    /**
     * The attribution, videoController, mediaView, adChoices and custom arguments are dropped
     * here, although the SDK's public native ads offer a video controller.
     */
    public zzoq(String headline, List images, String body, ImageSource logo, String callToAction, String advertiser,
                Object attribution, Bundle extras, Object videoController, View mediaView, IObjectWrapper adChoices, String custom) {
        this.headline = headline;
        this.images = images;
        this.body = body;
        this.logo = logo;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.extras = extras;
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

    public ImageSource zzkg() {
        return logo;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Bundle getExtras() {
        return extras;
    }
}
