/*
 * Declares what the security service calls while starting its engine: a start, progress in
 * percent, the engine info, or an error with a code and message.
 */
package com.lorvono.boost.power.speed;

import android.os.Binder;
import android.os.RemoteException;

import com.ihs.device.clean.security.HSSecurityEngineInfo;

/**
 * What the security service reports while it starts its engine.
 */
public interface EngineCallbackStub {
    void onStart() throws RemoteException;

    void onProgress(int percent) throws RemoteException;

    void onEngineInfo(HSSecurityEngineInfo info) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    /**
     * It extends Binder, so an implementation can be handed to the service as a binder object.
     */
    abstract class EngineCallbackListener extends Binder implements EngineCallbackStub {
    }
}
