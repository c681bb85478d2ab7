package com.lorvono.boost.power.speed;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.zzly;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package (a publisher banner view).
 */
public final class alv extends FrameLayout {
    public final zzly a;
    private alk[] adSizes;

    public alv(Context context) {
        super(context);
        a = new zzly();
    }

    public void setAdUnitId(String adUnitId) {
        a.setAdUnitId(adUnitId);
    }

    public void setAdSizes(alk... sizes) {
        adSizes = sizes;
    }

    public alk[] getAdSizes() {
        return adSizes;
    }

    public void setAdListener(alh listener) {
        a.listener = listener;
    }
}
