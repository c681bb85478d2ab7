package com.lorvono.boost.power.speed;

/**
 * Whether this process started the app for the first time after install; AppSetup finds it out.
 */
public final class FirstRunChecker {
    static boolean firstRun;

    private FirstRunChecker() {
    }

    public static boolean isFirstRun() {
        return firstRun;
    }
}
