/*
 * Picks out, by package name, the apps whose application info marks them as games.
 */
package com.lorvono.boost.power.speed;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the games among the installed apps.
 */
public final class AppInfoLoader {
    private AppInfoLoader() {
    }

    /** The packages that say they are games. */
    @SuppressWarnings("deprecation")
    public static ArrayList<String> filterGames(List<ApplicationInfo> apps) {
        ArrayList<String> games = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            // The manifest game flag is checked on every release. The category field exists only
            // from API 26, so SDK_INT is tested before it is read.
            boolean game = (app.flags & ApplicationInfo.FLAG_IS_GAME) != 0
                    || Build.VERSION.SDK_INT >= 26 && app.category == ApplicationInfo.CATEGORY_GAME;
            if (game) {
                games.add(app.packageName);
            }
        }
        return games;
    }
}
