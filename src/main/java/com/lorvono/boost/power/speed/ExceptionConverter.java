package com.lorvono.boost.power.speed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Turns a failed remote call into a status.
 */
final class ExceptionConverter {
    /** The status code of a call that failed across processes. */
    static final int REMOTE_EXCEPTION = 19;

    private ExceptionConverter() {
    }

    static Status toStatus(RemoteException e) {
        return new Status(REMOTE_EXCEPTION, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
