package com.lorvono.boost.power.speed;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: an image of a native ad, by address or drawable.
 */
public interface ImageSource {
    Uri getUri() throws RemoteException;

    IObjectWrapper zzjy() throws RemoteException;
}
