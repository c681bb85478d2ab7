package com.lorvono.boost.power.speed;

import android.os.Binder;
import android.os.RemoteException;

/**
 * What the security service reports of a virus-database download.
 */
public interface ScanCallbackStub2 {
    void onStart() throws RemoteException;

    void onProgress(int percent) throws RemoteException;

    /** The argument is the number of bytes downloaded. */
    void onComplete(long bytes) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    abstract class ScanCallbackListener2 extends Binder implements ScanCallbackStub2 {
    }
}
