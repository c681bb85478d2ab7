/*
 * Keeps the saved game packages as one JSON object in a preference store, each entry holding the
 * time the game was added and how many boosts it got. Every change reads the whole object with
 * games(), edits it and writes it all back with save(). onGameLaunching starts a memory scan of
 * every other running app before a game starts, and onGameLaunched adds one to that game's boost
 * count. A separate boolean records whether the first search for games has been done.
 */
package com.lorvono.boost.power.speed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The saved games, each with the time it was added and how often it was boosted, and the boost
 * that runs before a game starts.
 */
public final class GameBoostManager {
    private GameBoostManager() {
    }

    static PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext(), "optimizer_game_boost");
    }

    /** Package name to {"added": time, "boosts": count}. */
    static JSONObject games() {
        // A missing key reads as "{}", an empty object, and a stored string that fails to parse
        // also gives an empty object, so callers never see the exception.
        try {
            return new JSONObject(store().getString("PREF_KEY_GAMES", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void save(JSONObject games) {
        store().putString("PREF_KEY_GAMES", games.toString());
    }

    /** The saved packages. */
    static List<String> getPackages() {
        List<String> packages = new ArrayList<>();
        // Keys are unique in the object, so the list has no duplicates; its order is whatever the
        // key iterator yields.
        for (Iterator<String> it = games().keys(); it.hasNext(); ) {
            packages.add(it.next());
        }
        return packages;
    }

    public static boolean needsInitialScan() {
        return !store().getBoolean("PREF_KEY_INITIAL_SCAN_DONE", false);
    }

    public static void finishInitialScan() {
        store().putBoolean("PREF_KEY_INITIAL_SCAN_DONE", true);
    }

    public static void saveGames(List<String> packages) {
        JSONObject games = games();
        try {
            for (String pkg : packages) {
                // Packages already saved keep their added time and boost count. For example,
                // saving [a, b] when a is saved adds only b, with boosts 0.
                if (!games.has(pkg)) {
                    games.put(pkg, new JSONObject().put("added", System.currentTimeMillis()).put("boosts", 0));
                }
            }
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked, so a failed put stops before save and
            // the stored games stay as they were.
            throw new IllegalStateException(e);
        }
        save(games);
    }

    public static void removeGame(String packageName) {
        JSONObject games = games();
        // Removing a package that isn't saved leaves the object as it was, but it is still written
        // back.
        games.remove(packageName);
        save(games);
    }

    public static void removeGames(List<String> packages) {
        JSONObject games = games();
        for (String pkg : packages) {
            games.remove(pkg);
        }
        save(games);
    }

    public static void recordNotificationClick(String content) {
        Analytics.logEvent("GameBoost_Notification_Content_Clicked", "Content", content);
    }

    /** Closes what runs in the background before the game starts. */
    public static void onGameLaunching(String packageName) {
        List<com.ihs.device.clean.memory.HSAppMemory> others = new ArrayList<>();
        // Every running app except the game itself is collected, so the scan never includes the
        // game being launched.
        for (com.ihs.device.clean.memory.HSAppMemory app : MemoryScanner.instance.get().findRunningApps()) {
            if (!app.getPackageName().equals(packageName)) {
                others.add(app);
            }
        }
        // The listener ignores every event, so no outcome of the scan reaches the caller; the call
        // only starts it.
        MemoryScanner.instance.get().scan(others, new MemoryScanner.ScanListener() {
            public void onStarted() {
            }

            public void onProgress(int progress, int total, com.ihs.device.clean.memory.HSAppMemory appMemory) {
            }

            public void onScanned(List<com.ihs.device.clean.memory.HSAppMemory> list, long memorySize) {
            }

            public void onError(int errorCode, String message) {
            }
        }, null);
    }

    /** Counts one more boost of the game. */
    public static void onGameLaunched(String packageName) {
        JSONObject games = games();
        // optJSONObject gives null for a package that isn't saved, so launches of unsaved games
        // are not counted and nothing is written.
        JSONObject game = games.optJSONObject(packageName);
        if (game != null) {
            try {
                // optInt gives 0 when "boosts" is missing, so such an entry goes to 1.
                game.put("boosts", game.optInt("boosts") + 1);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            save(games);
        }
    }
}
