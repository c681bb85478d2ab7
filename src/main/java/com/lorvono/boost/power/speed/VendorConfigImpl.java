/*
 * Builds a VendorConfig from one vendor's configuration map. create turns "ids" into a string
 * array, and the constructor reads the content URL, the name and the ad size. Missing or ill-typed
 * ad-size parts fall back to 320 by 50 dp.
 */
package com.lorvono.boost.power.speed;

import java.util.List;
import java.util.Map;

/**
 * A VendorConfig read from a vendor's map in the configuration: "name", "ids", "contentUrl" and
 * "adSize" with "width" and "height" in dp.
 */
public final class VendorConfigImpl extends VendorConfig {
    private final AdSize adSize;

    private VendorConfigImpl(Map<String, Object> map, String placementName, String placementType, String[] ids) {
        // A missing "name" becomes the text "null" through String.valueOf.
        super(map, placementName, placementType, ids, (String) map.get("contentUrl"), String.valueOf(map.get("name")));
        Object size = map.get("adSize");
        if (size instanceof Map) {
            // Each side takes its default on its own: {"width": 300} gives 300 by 50.
            adSize = new AdSize(intOf(((Map<?, ?>) size).get("width"), 320), intOf(((Map<?, ?>) size).get("height"), 50));
        } else {
            adSize = new AdSize(320, 50);
        }
    }

    private static int intOf(Object value, int defaultValue) {
        // intValue truncates numbers, so 320.9 gives 320.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public static VendorConfig create(Map<String, Object> map, String placementName, String placementType) {
        Object ids = map.get("ids");
        // Anything but a list leaves the ids empty; list elements are turned into strings, so a
        // numeric 123 becomes "123".
        String[] placementIds = new String[0];
        if (ids instanceof List) {
            placementIds = new String[((List<?>) ids).size()];
            for (int i = 0; i < placementIds.length; i++) {
                placementIds[i] = String.valueOf(((List<?>) ids).get(i));
            }
        }
        return new VendorConfigImpl(map, placementName, placementType, placementIds);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public static final class AdSize {
        public final int width;
        public final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
