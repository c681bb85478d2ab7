/*
 * When a newly installed package counts as a game and this recommendation is available, adds it to
 * the game boost's saved games, opens the game boost and tells the callback true; otherwise it
 * only reports false.
 */
package com.lorvono.boost.power.speed;

import android.content.pm.PackageManager;

import java.util.Collections;

/**
 * After the install of a game: the game boost, with the new game added as AddGameActivity adds
 * one ("NewGameBoostNotification").
 */
public final class BoostInstallPlacement extends FunctionRecommend {
    public BoostInstallPlacement() {
        super("NewGameBoostNotification", GameBoostActivity.class, R.string.a5f);
    }

    @Override
    public void handleRequest(String packageName, ActionCallback callback) {
        boolean offered;
        try {
            // The one app's info goes through the game filter, so a non-empty result means the
            // package is a game; isAvailable is checked only for games.
            offered = !AppInfoLoader.filterGames(Collections.singletonList(AppContext.getContext().getPackageManager()
                    .getApplicationInfo(packageName, 0))).isEmpty() && isAvailable();
        } catch (PackageManager.NameNotFoundException e) {
            // A package the package manager cannot find is never offered.
            offered = false;
        }
        if (offered) {
            // The game is stored before open, so it is already saved when the game boost starts.
            GameBoostManager.saveGames(Collections.singletonList(packageName));
            open(AppContext.getContext());
        }
        // Reached on every path, including the not-found case, so the callback always gets an
        // answer.
        callback.onResult(offered);
    }
}
