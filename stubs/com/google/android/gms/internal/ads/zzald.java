package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the debug dialog.
 */
public final class zzald {
    private final Context context;
    private String adUnitId;
    private String version;

    public zzald(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zzda(String version) {
        this.version = version;
    }

    /** The debug dialog: it shows the ad unit and the SDK version. */
    public void showDialog() {
        new android.app.AlertDialog.Builder(context).setTitle("Ad debug").setMessage(adUnitId + "\n" + version).show();
    }
}
