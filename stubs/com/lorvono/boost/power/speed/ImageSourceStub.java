package com.lorvono.boost.power.speed;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: it turns a binder into a native ad image.
 */
public final class ImageSourceStub {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";

    private ImageSourceStub() {
    }

    /** The image behind a binder: the local object in this process, else a proxy of it. */
    public static ImageSource zzh(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ImageSource) {
            return (ImageSource) local;
        }
        return new ImageSource() {
            @Override
            public IObjectWrapper zzjy() throws RemoteException {
                Parcel reply = transact(binder, 1);
                try {
                    return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public Uri getUri() throws RemoteException {
                Parcel reply = transact(binder, 2);
                try {
                    return reply.readInt() == 0 ? null : Uri.CREATOR.createFromParcel(reply);
                } finally {
                    reply.recycle();
                }
            }
        };
    }

    private static Parcel transact(IBinder binder, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}
