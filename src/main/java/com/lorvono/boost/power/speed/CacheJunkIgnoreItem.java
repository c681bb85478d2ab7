package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;

/**
 * An app whose cache junk of the listed types the user chose to keep.
 */
public final class CacheJunkIgnoreItem extends JunkIgnoreItem {
    final List<String> cacheTypes = new ArrayList<>();

    public CacheJunkIgnoreItem(String packageName, String appName) {
        super(packageName, appName);
    }

    public List<String> getCacheTypes() {
        return cacheTypes;
    }

    public void addCacheType(String type) {
        cacheTypes.add(type);
    }
}
