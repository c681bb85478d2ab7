package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;

/**
 * An app whose cache junk of the listed types the user chose to keep. Items of one package are
 * equal.
 */
public final class CacheJunkIgnoreItem {
    private final String packageName;
    private final String appName;
    final List<String> cacheTypes = new ArrayList<>();

    public CacheJunkIgnoreItem(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public List<String> getCacheTypes() {
        return cacheTypes;
    }

    public void addCacheType(String type) {
        cacheTypes.add(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheJunkIgnoreItem && ((CacheJunkIgnoreItem) other).packageName.equals(packageName);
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
