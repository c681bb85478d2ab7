package com.lorvono.boost.power.speed;

/**
 * The scheduled-scan settings: PREF_KEY_SCAN_MODE is 1, 2 or 3 for a scan every one, two or three
 * days, anything else for off.
 */
public enum ScanModeStore {
    INSTANCE;

    private PreferenceStore prefs() {
        return PreferenceStore.getInstance(AppContext.getContext(), "optimizer_scan_mode");
    }

    public int getValue(String key) {
        return prefs().getInt(key, 0);
    }

    public void setValue(String key, int value) {
        prefs().putInt(key, value);
    }
}
