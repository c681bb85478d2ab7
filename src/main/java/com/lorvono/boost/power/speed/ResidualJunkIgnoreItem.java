package com.lorvono.boost.power.speed;

/**
 * A package whose leftover files the user chose to keep.
 */
public final class ResidualJunkIgnoreItem extends JunkIgnoreItem {
    public ResidualJunkIgnoreItem(String packageName, String appName) {
        super(packageName, appName);
    }
}
