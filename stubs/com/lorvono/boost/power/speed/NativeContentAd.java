package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: a mediated native content ad.
 */
public interface NativeContentAd {
    String getHeadline() throws RemoteException;

    List getImages() throws RemoteException;

    String getBody() throws RemoteException;

    ImageSource zzjz() throws RemoteException;

    String getCallToAction() throws RemoteException;

    double getStarRating() throws RemoteException;

    String getStore() throws RemoteException;

    String getPrice() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    IObjectWrapper zzmw() throws RemoteException;

    IObjectWrapper zzke() throws RemoteException;

    boolean getOverrideClickHandling() throws RemoteException;

    /** Reports a click on the given view. */
    void zzj(IObjectWrapper view) throws RemoteException;
}
