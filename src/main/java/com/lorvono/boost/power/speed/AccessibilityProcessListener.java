/*
 * Defines the binder contract through which a task service reports a task's start, progress, error
 * and end back to the caller. A local object extends Stub, and Stub's onTransact unpacks each
 * incoming call and dispatches it to the matching method. A holder of a plain IBinder wraps it in
 * Proxy, which packs the arguments into a Parcel and sends them under the same transaction code.
 * Both ends must agree on the descriptor string, the transaction codes and the order in which
 * arguments are written and read.
 */
package com.lorvono.boost.power.speed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 无障碍服务任务结果监听接口。
 */
public interface AccessibilityProcessListener extends IInterface{

    /**
     * Signals that the task has begun; it carries no arguments, so its transaction holds only the
     * interface token.
     */
    void onStarted() throws RemoteException;
    /**
     * 任务进度更新。
     * @param current 当前进度。
     * @param total 总体需要执行的的进度。
     * @param message 进度信息。
     */
    void onProgress(final int current, final int total, final String message) throws RemoteException;

    /**
     * 任务执行出错。
     * @param errorCode 错误编码。
     * @param errorMessage 错误信息。
     */
    void onError(final int errorCode, final String errorMessage) throws RemoteException;

    /**
     * 任务结束。
     */
    void onFinished() throws RemoteException;

    /**
     * Receiving side: a subclass implements the four callbacks, and the binder runtime calls
     * onTransact with the code that Proxy sent.
     */
    abstract class Stub extends Binder implements AccessibilityProcessListener
    {
        /**
         * Interface token that Proxy writes and enforceInterface checks in onTransact; a parcel
         * carrying another token is rejected before any argument is read.
         */
        static final String DESCRIPTOR = "com.ihs.device.clean.accessibility.IAccessibilityProcessListener";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and do not follow declaration order
         * (onFinished is 2, onError is 3), but sender and receiver must use identical values.
         */
        static final int TRANSACTION_onStarted = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onFinished = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registers this object under DESCRIPTOR, so a same-process queryLocalInterface with
            // that descriptor returns it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder()
        {
            // The stub is itself the binder, so writeStrongBinder on it hands out this very
            // object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Stays true for every code handled here; only the default branch can turn it false,
            // through Binder's own handling.
            boolean result = true;
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    // Answers the standard descriptor query without enforceInterface, because that
                    // query carries no token.
                    reply.writeString(DESCRIPTOR);
                    break;
                }
                case TRANSACTION_onStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onStarted();
                    // Writes the no-exception header that Proxy's reply.readException expects at
                    // the start of the reply.
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_onProgress:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in write order: current, total, then message. This must mirror
                    // Proxy.onProgress.
                    this.onProgress(data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_onFinished:
                {
                    data.enforceInterface(DESCRIPTOR);
                    this.onFinished();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_onError:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // errorCode is read before errorMessage, the same order Proxy.onError writes
                    // them.
                    this.onError(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                }
                default:
                {
                    // Unknown codes go to Binder, which handles its system codes and returns false
                    // for the rest.
                    result = super.onTransact(code, data, reply, flags);
                    break;
                }
            }
            return result;
        }

        /**
         * Sending side: wraps a remote listener binder and turns each callback into a synchronous
         * transaction (flags 0), so each call waits until the receiver has run the method.
         */
        static final class Proxy implements AccessibilityProcessListener
        {
            /**
             * Binder of the listener's receiving side; it is set once in the constructor.
             */
            private IBinder remote;

            Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            public IBinder asBinder()
            {
                // Returns the wrapped remote binder, not this wrapper, so the listener can be
                // passed onward as the same binder.
                return this.remote;
            }

            public void onStarted() throws RemoteException {
                // Parcels come from a pool; the finally block returns both, even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_onStarted, data, reply, 0);
                    // Rethrows on this side any exception the receiver recorded in the reply.
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onProgress(final int current, final int total, final String message) throws RemoteException
            {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Written in the order current, total, message; the Stub reads in that order,
                    // so swapping the two ints here would swap them at the receiver.
                    data.writeInt(current);
                    data.writeInt(total);
                    data.writeString(message);
                    this.remote.transact(Stub.TRANSACTION_onProgress, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onFinished() throws RemoteException
            {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_onFinished, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(final int errorCode, final String errorMessage) throws RemoteException
            {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // errorCode goes first and errorMessage second, the order in which onTransact
                    // reads them.
                    data.writeInt(errorCode);
                    data.writeString(errorMessage);
                    this.remote.transact(Stub.TRANSACTION_onError, data, reply, 0);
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
