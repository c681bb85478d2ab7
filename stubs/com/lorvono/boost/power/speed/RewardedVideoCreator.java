package com.lorvono.boost.power.speed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: the creator of rewarded video ads across processes.
 */
public interface RewardedVideoCreator extends IInterface {
    IBinder createRewardedVideoAdBinder(IObjectWrapper context, AdRequestParcel request) throws RemoteException;
}
