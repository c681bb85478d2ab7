/*
 * Each listener method sends one synchronous binder transaction with its own code, 1 to 12; call
 * writes the interface token, the wrapper's binder for every code but 12, the error code where one
 * is given, and the reward or metadata for codes 7 and 12, and rethrows any exception the reply
 * carries.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzel;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: the sending side of the rewarded video listener binder.
 */
public final class MediationRewardedVideoAdListenerProxy implements MediationRewardedVideoAdListener {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener";
    private final IBinder remote;

    public MediationRewardedVideoAdListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Sends one call: the wrapper's binder first, then the call's own values. */
    private void call(int code, IObjectWrapper wrapper, Integer value, android.os.Parcelable parcelable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (code != 12) {
                data.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
            }
            if (value != null) {
                data.writeInt(value);
            }
            if (code == 7 || code == 12) {
                zzel.zza(data, parcelable);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void onAdLoaded(IObjectWrapper wrapper) throws RemoteException {
        call(1, wrapper, null, null);
    }

    @Override
    public void onAdFailedToLoad(IObjectWrapper wrapper, int errorCode) throws RemoteException {
        call(2, wrapper, errorCode, null);
    }

    @Override
    public void onAdOpened(IObjectWrapper wrapper) throws RemoteException {
        call(3, wrapper, null, null);
    }

    @Override
    public void onVideoStarted(IObjectWrapper wrapper) throws RemoteException {
        call(4, wrapper, null, null);
    }

    @Override
    public void onAdClosed(IObjectWrapper wrapper) throws RemoteException {
        call(5, wrapper, null, null);
    }

    @Override
    public void onAdLeftApplication(IObjectWrapper wrapper) throws RemoteException {
        call(6, wrapper, null, null);
    }

    @Override
    public void onRewarded(IObjectWrapper wrapper, zzaig reward) throws RemoteException {
        call(7, wrapper, null, reward);
    }

    @Override
    public void onAdClicked(IObjectWrapper wrapper) throws RemoteException {
        call(8, wrapper, null, null);
    }

    @Override
    public void onRewardedFailedToLoad(IObjectWrapper wrapper, int errorCode) throws RemoteException {
        call(9, wrapper, errorCode, null);
    }

    @Override
    public void onVideoCompleted(IObjectWrapper wrapper) throws RemoteException {
        call(10, wrapper, null, null);
    }

    @Override
    public void onVideoPlayed(IObjectWrapper wrapper) throws RemoteException {
        call(11, wrapper, null, null);
    }

    @Override
    public void onRewardedVideoMetadata(Bundle metadata) throws RemoteException {
        call(12, null, null, metadata);
    }
}
