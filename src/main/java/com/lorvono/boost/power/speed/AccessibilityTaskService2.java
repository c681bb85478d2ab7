/*
 * Defines the binder contract of the accessibility task service. start runs an action over a list
 * of strings and reports through an AccessibilityProcessListener, startManual runs an action on
 * one string and reports through a ManualAccessibilityListener, and cancel and stop carry no
 * arguments. asInterface gives callers either the local implementation or a Proxy. Proxy packs
 * each call into a Parcel under a fixed transaction code, and Stub.onTransact reads the fields
 * back in the same order and calls the implementation. Listener objects cross the call as strong
 * binders and are turned back into listener objects on the receiving side.
 */
package com.lorvono.boost.power.speed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * 无障碍服务业务接口,提供无障碍服务业务调度。
 */
public interface AccessibilityTaskService2 extends IInterface{
    /**
     * 启动执行无障碍服务。
     * @param actionNumber 动作编号。
     * @param valuesList 动作所需数据。
     * @param extraData 附加数据。
     * @param processListener 任务监听器。
     */
    void start( final int actionNumber, final List<String> valuesList, final int extraData, final AccessibilityProcessListener processListener) throws RemoteException;

    /**
     * 取消当前操作任务。
     */
    void cancel() throws RemoteException;

    /**
     * @param actionNumber 动作编号。
     * @param value 动作数据。
     * @param extraData 附加数据。
     * @param listener 监听器。
     */
    void startManual( final int actionNumber, final String value, final int extraData, final ManualAccessibilityListener listener) throws RemoteException;

    /**
     * Carries no arguments; the transaction holds only the interface token.
     */
    void stop() throws RemoteException;


    /**
     * Receiving side: an implementation extends this class, and the binder runtime calls
     * onTransact with the codes that Proxy sends.
     */
    abstract class Stub extends Binder implements AccessibilityTaskService2
    {
        /**
         * Proxy writes this token and onTransact checks it, so both must use the same string.
         */
        private static final String DESCRIPTOR = "com.ihs.device.clean.accessibility.IAccessibilityTaskService";
        /**
         * Offsets from FIRST_CALL_TRANSACTION in declaration order; Proxy and Stub share these
         * constants, so they cannot drift apart.
         */
        static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_cancel = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_startManual = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registering under DESCRIPTOR is what lets asInterface return this object itself when
            // the binder lives in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.ihs.device.clean.accessibility.IAccessibilityTaskService interface,
         * generating a proxy if needed.
         */
        public static AccessibilityTaskService2 asInterface(IBinder obj)
        {
            // A null binder yields null rather than a Proxy.
            AccessibilityTaskService2 result = null;
            if ((obj != null)) {
                // A binder registered under DESCRIPTOR in this process comes back as the
                // implementation itself, so calls skip parceling entirely.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if ((iin != null) && (iin instanceof AccessibilityTaskService2)) {
                    result = (AccessibilityTaskService2) iin;
                } else {

                    // Any other binder, including one from another process, is wrapped in Proxy.
                    result = new Proxy(obj);
                }
            }
            return result;
        }

        public IBinder asBinder()
        {
            return this;
        }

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
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArrayList is the counterpart of writeStringList in Proxy.start;
                    // a list sent as null arrives as null.
                    final int _arg0 = data.readInt();
                    final ArrayList<String> _arg1 = data.createStringArrayList();
                    final int _arg2 = data.readInt();
                    // A listener sent as null arrives as a null binder and is passed to start as
                    // null.
                    final IBinder listenerBinder = data.readStrongBinder();
                    AccessibilityProcessListener _arg3 = null;
                    if( listenerBinder != null ){
                        // Looks for a local listener under the listener's descriptor; a binder
                        // from another process has none and is wrapped in a Proxy, so callbacks
                        // travel back across binder.
                        final IInterface iin = listenerBinder.queryLocalInterface(AccessibilityProcessListener.Stub.DESCRIPTOR);
                        if( iin != null && iin instanceof AccessibilityProcessListener ){
                            _arg3 = (AccessibilityProcessListener)iin;
                        }
                        else{
                            _arg3 = new AccessibilityProcessListener.Stub.Proxy(listenerBinder);
                        }
                    }
                    // Arguments follow the write order in Proxy.start: int, list, int, binder.
                    this.start(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_cancel:
                {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancel();
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_startManual:
                {
                    data.enforceInterface(DESCRIPTOR);
                    final int _arg0 = data.readInt();
                    // Read order is int, string, int, binder, matching Proxy.startManual.
                    final String value = data.readString();
                    final int extraData = data.readInt();
                    final IBinder listenerBinder = data.readStrongBinder();
                    ManualAccessibilityListener _arg3 = null;
                    if( listenerBinder != null ){
                        final IInterface iin = listenerBinder.queryLocalInterface(ManualAccessibilityListener.Stub.DESCRIPTOR);
                        if( iin!= null && iin instanceof ManualAccessibilityListener ){
                            _arg3 = (ManualAccessibilityListener)iin;
                        }
                        else{
                            _arg3 = new ManualAccessibilityListener.Stub.Proxy(listenerBinder);
                        }
                    }
                    this.startManual(_arg0, value, extraData, _arg3);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_stop:
                {
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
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
         * Sending side, which asInterface builds for binders without a local implementation; every
         * call is synchronous and waits for the service's reply.
         */
        static final class Proxy implements AccessibilityTaskService2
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

            public void start(int actionNumber, List<String> valuesList, int extraData, AccessibilityProcessListener processListener) throws RemoteException
            {
                // Pooled parcels; the finally block recycles both, whether the call succeeds or
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(actionNumber);
                    // writeStringList writes the count and then each string, or -1 for a null
                    // list.
                    data.writeStringList(valuesList);
                    data.writeInt(extraData);
                    // Only the listener's binder crosses; for a Stub listener, asBinder is the
                    // stub itself, so the service can call back into this object.
                    data.writeStrongBinder((processListener != null ? processListener.asBinder() : null));
                    this.remote.transact(Stub.TRANSACTION_start, data, reply, 0);
                    // Rethrows here any exception the service recorded in the reply.
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void cancel() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_cancel, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void startManual(final int actionNumber, final String value, final int extraData, final ManualAccessibilityListener listener)
                    throws RemoteException
            {

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(actionNumber);
                    // A single string rather than a list, matching the readString call in
                    // onTransact.
                    data.writeString(value);
                    data.writeInt(extraData);
                    data.writeStrongBinder((listener != null ? listener.asBinder() : null));
                    this.remote.transact(Stub.TRANSACTION_startManual, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void stop() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_stop, data, reply, 0);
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
