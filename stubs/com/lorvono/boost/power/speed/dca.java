package com.lorvono.boost.power.speed;

import android.util.Log;

/**
 * Stand-in for InMobi's log, which is not served here; the app's files name it in this package.
 */
public final class dca {
    /** Log levels: a internal, b debug, c error. */
    public enum a {
        a, b, c
    }

    private dca() {
    }

    public static void a(a level, String message) {
        Log.println(level == a.c ? Log.ERROR : Log.DEBUG, "InMobi", message);
    }
}
