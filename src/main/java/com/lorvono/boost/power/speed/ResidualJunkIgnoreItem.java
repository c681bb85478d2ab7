package com.lorvono.boost.power.speed;

/**
 * A package whose leftover files the user chose to keep. Items of one package are equal.
 */
public final class ResidualJunkIgnoreItem {
    private final String packageName;
    private final String appName;

    public ResidualJunkIgnoreItem(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResidualJunkIgnoreItem && ((ResidualJunkIgnoreItem) other).packageName.equals(packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }

    @Override
    public String toString() {
        return packageName;
    }
}
