package com.lorvono.boost.power.speed;

/**
 * The first step of every process start: it finds out, once per process, whether this is the
 * first run after install (FirstRunChecker), and marks the install as run.
 */
public final class AppSetup {
    private AppSetup() {
    }

    public static void setup() {
        PreferenceStore store = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_app_info");
        FirstRunChecker.firstRun = !store.getBoolean("PREF_KEY_HAS_RUN", false);
        store.putBoolean("PREF_KEY_HAS_RUN", true);
    }
}
