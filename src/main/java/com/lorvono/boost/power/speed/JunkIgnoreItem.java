package com.lorvono.boost.power.speed;

/**
 * A package whose junk the user chose to keep. Items of one kind and package are equal.
 */
abstract class JunkIgnoreItem {
    private final String packageName;
    private final String appName;

    JunkIgnoreItem(String packageName, String appName) {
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
        return other != null && other.getClass() == getClass() && ((JunkIgnoreItem) other).packageName.equals(packageName);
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
