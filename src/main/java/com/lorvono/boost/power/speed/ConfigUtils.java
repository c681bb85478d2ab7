package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads values of a configuration map.
 */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    /** The maps in the list under the key, or null when there is no list. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> getList(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (!(value instanceof List)) {
            return null;
        }
        List<Map<String, Object>> maps = new ArrayList<>();
        for (Object item : (List<?>) value) {
            if (item instanceof Map) {
                maps.add((Map<String, Object>) item);
            }
        }
        return maps;
    }
}
