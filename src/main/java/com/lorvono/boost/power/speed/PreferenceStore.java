package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;


/**
 * A named preferences file. Each write is saved, then told to the observers registered for its file
 * and key, in every process, through a content URI of the app.
 */
public final class PreferenceStore {
    private final Context context;
    private final String name;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
        // Both processes write the files: each store reads the file afresh when it has changed.
        this.prefs = this.context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    /** The store of the named file; the system keeps one set of preferences per file. */
    public static PreferenceStore getInstance(Context context, String name) {
        return new PreferenceStore(context, name);
    }

    static Uri uriOf(Context context, String name, String key) {
        return Uri.parse("content://" + context.getPackageName() + ".prefs/" + name + "/" + key);
    }

    /** The observer hears every later write of the key in the file. */
    public static void registerObserver(ContentObserver observer, String name, String key) {
        Context context = AppContext.getContext();
        context.getContentResolver().registerContentObserver(uriOf(context, name, key), false, observer);
    }

    private void changed(String key) {
        context.getContentResolver().notifyChange(uriOf(context, name, key), null);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
        changed(key);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
        changed(key);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
        changed(key);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
        changed(key);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
        changed(key);
    }
}
