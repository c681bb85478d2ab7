package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.Intent;

/**
 * Fetches the remote configuration. Here the configuration is the app's own assets, so a fetch
 * reads them again and then announces CONFIG_LOAD_FINISHED, as the config service does.
 */
public final class RemoteConfigManager {
    static final String ACTION_CONFIG_LOAD_FINISHED = "hs.commons.config.CONFIG_LOAD_FINISHED";
    private static long fetchedTime;

    private RemoteConfigManager() {
    }

    public static synchronized void fetch(boolean force) {
        ConfigManager.init();
        RemoteConfig.reset();
        fetchedTime = System.currentTimeMillis();
        Context context = AppContext.getContext();
        context.sendBroadcast(new Intent(ACTION_CONFIG_LOAD_FINISHED).setPackage(context.getPackageName()));
        flush(force);
    }

    /** Writes the time of the last fetch; with sync it is on storage before this returns. */
    public static synchronized void flush(boolean sync) {
        android.content.SharedPreferences.Editor editor = AppContext.getContext()
                .getSharedPreferences("optimizer_remote_config", Context.MODE_PRIVATE).edit()
                .putLong("PREF_KEY_LAST_FETCH_TIME", fetchedTime);
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
