package com.lorvono.boost.power.speed;

/**
 * After an install: the game boost, where a new game can be added ("NewGameBoostNotification").
 */
public final class BoostInstallPlacement extends FunctionRecommend {
    public BoostInstallPlacement() {
        super("NewGameBoostNotification", GameBoostActivity.class, R.string.a5f);
    }
}
