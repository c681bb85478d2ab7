package com.lorvono.boost.power.speed;

import android.os.Binder;
import android.os.RemoteException;

import com.ihs.device.clean.security.HSSecurityEngineInfo;

/**
 * The answer of the security service to a request for engine and update info.
 */
public interface EngineInfoStub {
    void onEngineInfo(HSSecurityEngineInfo info) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    abstract class EngineInfoListener extends Binder implements EngineInfoStub {
    }
}
