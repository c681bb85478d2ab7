package com.lorvono.boost.power.speed;

/**
 * A saved game: its package, how often it was boosted, when it was added and its name.
 */
public final class AppItem {
    public final String packageName;
    public final int boostCount;
    public final long addedTime;
    public final String label;

    public AppItem(String packageName, int boostCount, long addedTime, String label) {
        this.packageName = packageName;
        this.boostCount = boostCount;
        this.addedTime = addedTime;
        this.label = label;
    }
}
