package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.lorvono.boost.power.speed.NativeContentAd;
import com.lorvono.boost.power.speed.NativeInstallAd;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: a mediation adapter's loaded ad.
 */
public interface zzxn {
    IObjectWrapper getView() throws RemoteException;

    NativeContentAd zzmo() throws RemoteException;

    NativeInstallAd zzmp() throws RemoteException;
}
