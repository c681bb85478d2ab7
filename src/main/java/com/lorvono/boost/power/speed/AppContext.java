package com.lorvono.boost.power.speed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Base Application of every process. It keeps the application context for code that has none of
 * its own; it is set before any component of the process is created.
 */
public class AppContext extends Application {
    private static Context context;
    protected static Context appContext;
    /** The id of this install, made at its first start; attribution knows the user by it. */
    protected String customerUserId;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceStore store = PreferenceStore.getInstance(this, "optimizer_app_info");
        customerUserId = store.getString("PREF_KEY_CUSTOMER_USER_ID", null);
        if (customerUserId == null) {
            customerUserId = java.util.UUID.randomUUID().toString();
            store.putString("PREF_KEY_CUSTOMER_USER_ID", customerUserId);
        }
    }

    /** The name of the configuration asset that ConfigManager reads. */
    public String getConfigFileName() {
        return "config-r.ya";
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }

    /**
     * The name of this process, for example "com.lorvono.boost.power.speed:work", or "" when the
     * process is not listed.
     */
    public static String getProcessName() {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }
}
