/*
 * Declares the progress, per-item, completion and failure callbacks of a file and app scan;
 * ScanCallbackListener lets an implementation also be a Binder, so it can be passed where a binder
 * is expected.
 */
package com.lorvono.boost.power.speed;

import android.os.Binder;
import android.os.RemoteException;

import com.ihs.device.clean.security.HSSecurityInfo;

/**
 * What the security service reports of a file and app scan.
 */
public interface ScanCallbackStub {
    void onProgress(int percent) throws RemoteException;

    void onInfoMessage(int index, String message) throws RemoteException;

    void onInfo(int index, HSSecurityInfo info) throws RemoteException;

    void onComplete() throws RemoteException;

    void onFailure(int code, String message) throws RemoteException;

    abstract class ScanCallbackListener extends Binder implements ScanCallbackStub {
    }
}
