package com.lorvono.boost.power.speed;

import android.os.IBinder;
import android.os.RemoteException;

import com.ihs.device.common.HSAppFilter;

import java.util.List;

/**
 * The calls of the security service, and the way from its binder to them. The service runs in the
 * app's own process, so its binder is the service interface itself.
 */
public final class ScanServiceStubs {
    public static final ScanServiceStubs instance = new ScanServiceStubs();

    public interface SecurityServiceInterface {
        /** scanType 1: the installed apps that the filter lets through. */
        void startScan(int scanType, HSAppFilter filter, ScanCallbackStub callback) throws RemoteException;

        /** Scans the given HSSecurityInfo items. */
        void startScan(List scanList, ScanCallbackStub callback) throws RemoteException;

        void cancelScan() throws RemoteException;

        void startEngineScan(int scanType, EngineCallbackStub callback) throws RemoteException;

        void stopEngine() throws RemoteException;

        void registerEngineInfoListener(EngineInfoStub listener) throws RemoteException;

        void startResultScan(boolean enabled, ScanCallbackStub2 callback) throws RemoteException;

        void cancelEngineScan() throws RemoteException;
    }

    private ScanServiceStubs() {
    }

    public final SecurityServiceInterface asInterface(IBinder binder) throws RemoteException {
        if (binder instanceof SecurityServiceInterface) {
            return (SecurityServiceInterface) binder;
        }
        throw new RemoteException("Not the security service");
    }
}
