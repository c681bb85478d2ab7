package com.lorvono.boost.power.speed;

import android.os.DeadObjectException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

/**
 * A call to run against a connected API client, with its failure paths.
 */
abstract class ApiCallBase {
    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException e);

    public abstract void run(ApiClient<?> client) throws DeadObjectException;

    /** The features the client must support for this call; null when there are none. */
    public Feature[] getFeatures(ApiClient<?> client) {
        return null;
    }

    public boolean isEnabled(ApiClient<?> client) {
        return true;
    }
}
