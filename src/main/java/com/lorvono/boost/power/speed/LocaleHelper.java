/*
 * Keeps the chosen locale code in preferences and rebuilds a Locale from it on every request; when
 * nothing is stored, the default locale is used. setLocale writes the code first and then reads it
 * back through getCurrentLocale, so the saved value and the applied locale always come from the
 * same parse.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's language: the one chosen in the language settings ("language" or
 * "language_COUNTRY"), else the system's.
 */
public final class LocaleHelper {
    static final String PREF_FILE = "optimizer_setting_language";
    static final String PREF_KEY = "PREF_KEY_LANGUAGE_COUNTRY";

    private LocaleHelper() {
    }

    public static Locale getCurrentLocale() {
        // The preference is read on each call rather than cached, so a choice saved by setLocale
        // is seen at once.
        String chosen = PreferenceStore.getInstance(AppContext.getContext(), PREF_FILE).getString(PREF_KEY, "");
        if (TextUtils.isEmpty(chosen)) {
            return Locale.getDefault();
        }
        // For example, "pt" gives new Locale("pt") and "zh_CN" gives language "zh" with country
        // "CN"; any part after the second is ignored.
        String[] parts = chosen.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static String getLanguage() {
        return getCurrentLocale().getLanguage();
    }

    public static String getCountry() {
        return getCurrentLocale().getCountry();
    }

    /** Saves the choice ("" for the system's) and applies it to the app's resources. */
    public static void setLocale(Context context, String languageCountry) {
        PreferenceStore.getInstance(context, PREF_FILE).putString(PREF_KEY, languageCountry);
        // For "" this yields Locale.getDefault(), which is the process's current default,
        // including one set by an earlier call here.
        Locale locale = getCurrentLocale();
        Locale.setDefault(locale);
        // The configuration is copied so that the resources' own object is not changed before
        // updateConfiguration applies the new locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
