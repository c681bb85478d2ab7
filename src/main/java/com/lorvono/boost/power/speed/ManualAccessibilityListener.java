/*
 * Defines the binder callback contract for a manual action: onStarted when it begins and onResult
 * with a code and an extra string. Stub receives incoming calls and dispatches them in onTransact.
 * Proxy, which the service builds around the listener binder it receives, sends each call as a
 * synchronous transaction. The descriptor, the codes and the argument order must match on both
 * ends.
 */
package com.lorvono.boost.power.speed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ManualAccessibilityListener extends IInterface{
    /**
     * 开始。
     */
    void onStarted() throws RemoteException;

    /**
     * 结果。
     * @param result 结果编码。
     * @param extra 附加信息。
     */
    void onResult( final int result, final String extra) throws RemoteException;

    /**
     * This stub never calls attachInterface, so queryLocalInterface on it returns null and the
     * service wraps it in Proxy. Subclasses must supply asBinder.
     */
    abstract class Stub extends Binder implements ManualAccessibilityListener
    {
        /**
         * Token that Proxy writes and onTransact checks; the task service also looks up local
         * listeners under this string.
         */
        static final String DESCRIPTOR = "com.ihs.device.clean.accessibility.IManualAccessibilityListener";
        /**
         * Only two codes are defined; any other code falls through to Binder's default handling.
         */
        static final int TRANSACTION_onStarted = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 1);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            boolean result = true;
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    break;
                }
                case TRANSACTION_onStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onStarted();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_onResult:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // The result code is read before the extra string, the order Proxy.onResult
                    // writes them.
                    this.onResult(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                }
                default:
                {
                    result = super.onTransact(code, data, reply, flags);
                    break;
                }
            }
            return result;
        }

        /**
         * Wraps the listener binder that the service received; asBinder returns that same binder.
         */
        static final class Proxy implements ManualAccessibilityListener
        {
            private IBinder remote;

            Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            public IBinder asBinder()
            {
                return this.remote;
            }


            public void onStarted() throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    // Pooled parcels are recycled in finally even if transact throws, and
                    // readException rethrows any exception the listener recorded.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_onStarted, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onResult(int result, String extra) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(result);
                    data.writeString(extra);
                    this.remote.transact(Stub.TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
