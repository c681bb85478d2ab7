/*
 * Stores one yes-or-no consent flag in a private preferences file and reads it back. The only
 * instance comes from Holder.get, which makes it lazily, under a lock, from the app context.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's consent to personalized ads, kept in preferences. Without an answer, ads are not
 * personalized.
 */
public final class ConsentManager {
    private static final String PREFS = "optimizer_ad_consent";
    private static final String KEY = "PREF_KEY_PERSONALIZED_ADS";
    private final SharedPreferences prefs;

    private ConsentManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPersonalizedAdsAllowed() {
        // This is false until setPersonalizedAdsAllowed has stored an answer.
        return prefs.getBoolean(KEY, false);
    }

    public void setPersonalizedAdsAllowed(boolean allowed) {
        // apply writes to disk in the background, and a read right after it already sees the new
        // value.
        prefs.edit().putBoolean(KEY, allowed).apply();
    }

    public static final class Holder {
        private static ConsentManager instance;

        private Holder() {
        }

        public static synchronized ConsentManager get() {
            if (instance == null) {
                instance = new ConsentManager(AppContext.getContext());
            }
            return instance;
        }
    }
}
