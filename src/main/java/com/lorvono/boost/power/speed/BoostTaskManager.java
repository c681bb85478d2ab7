package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game boost's games as the page lists them, its boosts, and its home-screen shortcut.
 */
public final class BoostTaskManager {
    /** A boost counts as recent for a minute. */
    static final long RECENT_MS = 60 * 1000L;

    private BoostTaskManager() {
    }

    /** The saved games that are installed. */
    public static List<AppItem> getGames() {
        JSONObject games = GameBoostManager.games();
        List<AppItem> items = new ArrayList<>();
        for (String pkg : GameBoostManager.getPackages()) {
            if (PackageUtils.isInstalled(pkg)) {
                JSONObject game = games.optJSONObject(pkg);
                items.add(new AppItem(pkg, game.optInt("boosts"), game.optLong("added"), InstalledAppRepository.INSTANCE.getLabel(pkg)));
            }
        }
        return items;
    }

    public static void recordBoost() {
        GameBoostManager.store().putLong("PREF_KEY_LAST_BOOST_TIME", System.currentTimeMillis());
    }

    public static boolean isBoostedRecently() {
        return System.currentTimeMillis() - GameBoostManager.store().getLong("PREF_KEY_LAST_BOOST_TIME") < RECENT_MS;
    }

    /** Asks the launcher to pin the shortcut, named as it shows. */
    public static void createShortcut(Context context, Intent intent, Bitmap icon, String name) {
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, name).setShortLabel(name)
                .setIcon(IconCompat.createWithBitmap(icon)).setIntent(intent).build();
        if (ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)) {
            GameBoostManager.store().putString("PREF_KEY_SHORTCUT", name);
        }
    }

    public static boolean hasShortcut(Context context, String name, Intent intent) {
        return name.equals(GameBoostManager.store().getString("PREF_KEY_SHORTCUT", ""));
    }

    /** Forgets the shortcut; the launcher keeps a pinned one until the user removes it. */
    public static void removeShortcut(Intent intent, String name) {
        if (name.equals(GameBoostManager.store().getString("PREF_KEY_SHORTCUT", ""))) {
            GameBoostManager.store().putString("PREF_KEY_SHORTCUT", "");
        }
    }
}
