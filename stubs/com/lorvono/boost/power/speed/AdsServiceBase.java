package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: the calls of its manager service.
 */
public abstract class AdsServiceBase {
    public abstract void initialize();

    public abstract void setAppVolume(float volume);

    public abstract float getAppVolume();

    public abstract void setAppMuted(boolean muted);

    public abstract boolean isAppMuted();

    public abstract void showDebugDialog(IObjectWrapper context, String adUnitId);

    public abstract void fetchAppSettings(String appId);

    public abstract void initializeAdapters(String appId, IObjectWrapper callback);
}
