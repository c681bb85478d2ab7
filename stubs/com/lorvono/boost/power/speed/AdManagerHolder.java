package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: it holds the ad manager and its context.
 */
public final class AdManagerHolder {
    public final Manager zzvw;

    public AdManagerHolder(Context context) {
        this.zzvw = new Manager(context);
    }

    public static final class Manager {
        public final Context context;

        Manager(Context context) {
            this.context = context;
        }
    }
}
