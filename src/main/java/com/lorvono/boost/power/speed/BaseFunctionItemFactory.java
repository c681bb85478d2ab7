/*
 * Hands out one shared BaseFunctionItem per key. Each item is created on the first request and
 * cached in a static list, so repeated lookups with the same key return the same instance.
 */
package com.lorvono.boost.power.speed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BaseFunctionItemFactory {
    /**
     * The list is scanned linearly by getName, so each item's name must equal the key that created
     * it, or the cache never hits.
     */
    private static List<BaseFunctionItem> functionItems = new ArrayList<>(4);

    public static BaseFunctionItem getFunctionItem(String key) {
        Iterator<BaseFunctionItem> iterator = functionItems.iterator();

        BaseFunctionItem baseFunctionItem;
        while (iterator.hasNext()) {
            baseFunctionItem = iterator.next();
            if (TextUtils.equals(baseFunctionItem.getName(), key)) {
                return baseFunctionItem;
            }
        }

        // Example: the first call with "CpuCooler" misses the cache, builds a
        // CpuCoolerFunctionItem, stores it and returns it. An unknown key throws
        // IllegalArgumentException and adds nothing. A null key passes the scan and then fails in
        // the string switch with NullPointerException.
        switch (key) {
            case "MemoryBoost":
                baseFunctionItem = new MemoryBoostFunctionItem();
                break;
            case "JunkClean":
                baseFunctionItem = new JunkCleanFunctionItem();
                break;
            case "CpuCooler":
                baseFunctionItem = new CpuCoolerFunctionItem();
                break;
            case "BatterySaver":
                baseFunctionItem = new BatterySaverFunctionItem();
                break;
            case "Security":
                baseFunctionItem = new SecurityFunctionItem();
                break;
            default:
                throw new IllegalArgumentException("wrong BaseFunctionItem id, id is " + key);
        }

        functionItems.add(baseFunctionItem);
        return baseFunctionItem;
    }
}
