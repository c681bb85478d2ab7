package net.vallara.autopilot.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Autopilot remote-config library's provider, which is not served here and whose
 * server cannot be had. It answers the calls that the app makes: the topics' start, the default
 * config (the app's own autopilot.json, announced with CONFIG_FETCH_FINISHED) and the audience
 * properties, which it keeps.
 */
public class AutopilotProvider extends ContentProvider {
    public static Uri a(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".autopilot");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Context context = getContext();
        SharedPreferences prefs = context.getSharedPreferences("autopilot_provider", Context.MODE_PRIVATE);
        Bundle result = new Bundle();
        if ("CALL_RTOT_INIT".equals(method)) {
            prefs.edit().putBoolean("rtot_inited", true).apply();
        } else if ("CALL_REQUEST_REMOTE_CONFIG_DEFAULT".equals(method)) {
            prefs.edit().putLong("config_fetched_time", System.currentTimeMillis()).apply();
            context.sendBroadcast(new Intent("net.vallara.autopilot.CONFIG_FETCH_FINISHED").setPackage(context.getPackageName()));
        } else if ("CALL_AUDIENCE_STRING_PROPERTY".equals(method) && extras != null) {
            prefs.edit().putString("property_" + extras.getString("EXTRA_KEY_PROPERTY_NAME"),
                    extras.getString("EXTRA_KEY_PROPERTY_VALUE")).apply();
        } else {
            return null;
        }
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
