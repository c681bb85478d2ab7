package com.lorvono.boost.power.speed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: the creator of rewarded video ads in another process.
 */
public final class RewardedVideoCreatorProxyImpl implements RewardedVideoCreator {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator";
    private final IBinder remote;

    public RewardedVideoCreatorProxyImpl(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public IBinder createRewardedVideoAdBinder(IObjectWrapper context, AdRequestParcel request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(context == null ? null : context.asBinder());
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readStrongBinder();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
