package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Multidex: the platform's runtime (ART, VM 2.1 and later) loads every dex file of the app
 * itself, so there is nothing to install; an older VM is only logged.
 */
public final class MultiDexHelper {
    private MultiDexHelper() {
    }

    public static void install(Context context) {
        String version = System.getProperty("java.vm.version", "0");
        String[] parts = version.split("\\.");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1].replaceAll("\\D.*", "")) : 0;
            if (major > 2 || (major == 2 && minor >= 1)) {
                return;
            }
        } catch (NumberFormatException e) {
            // An unknown version is logged like an old one.
        }
        Logger.info("MultiDex", "VM " + version + " has no multidex support");
    }
}
