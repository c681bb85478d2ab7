package com.lorvono.boost.power.speed;

import android.os.Bundle;

/**
 * What an app event carries to its observers.
 */
public final class SessionBundle {
    public final Bundle extras;

    public SessionBundle(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        return String.valueOf(extras);
    }
}
