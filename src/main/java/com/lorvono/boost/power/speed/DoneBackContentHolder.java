/*
 * Keeps registered DoneBackContent items keyed by content type and picks one to show.
 * getValidContent keeps only the types present in a caller-supplied priority map, orders them from
 * highest to lowest priority and returns the first that accepts the placement. getPriorities and
 * getUnconditionalPriorities read such maps from config, using the key paths given at
 * construction.
 */
package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DoneBackContentHolder<T extends DoneBackContent> {
    private String[] unconditionalKeys;
    private String[] priorityKeys;
    /**
     * Keyed by getContentType. Registering a second item with the same type replaces the first.
     */
    private HashMap<String, T> contentMap = new HashMap();

    public DoneBackContentHolder(String[] priorityKeys, String[] unconditionalKeys) {
        this.priorityKeys = priorityKeys;
        this.unconditionalKeys = unconditionalKeys;
    }

    public final void registerContent(T creator) {
        // A null creator is ignored without logging.
        if (creator != null) {
            String contentName = creator.getContentType();
            Logger.debug("RR_", "DoneBackMainContentHolder: registerContentCreator(), class = " + creator.getClass().getSimpleName() + ", content " + contentName);
            this.contentMap.put(contentName, creator);
        }
    }

    public final T getValidContent(final Map<String, Integer> priorities, String keyOfPref) {
        // Works on a copy of the key set, so dropping types without a priority leaves contentMap
        // untouched.
        List<String> keys = new ArrayList(contentMap.keySet());
        Iterator<String> iterator = keys.iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!priorities.containsKey(key)) {
                iterator.remove();
            }
        }

        // Highest priority first
        Collections.sort(keys, new Comparator() {
            public int compare(Object o1, Object o2) {
                String key1 = (String) o1;
                String key2 = (String) o2;
                // The arguments are swapped, which gives a descending order. Example: with A=5 and
                // B=2, compare(A,B) returns 2-5=-3, so A sorts before B.
                int key1Priority = priorities.get(key2);
                int key2Priority = priorities.get(key1);
                return key1Priority - key2Priority;
            }
        });

        for (String key : keys) {
            // The first content in priority order whose isValidForPlacement accepts keyOfPref wins.
            if (contentMap.get(key).isValidForPlacement(keyOfPref)) {
                Logger.debug("RR_", "DoneBackMainContentHolder: getValidContentCreator() content valid:" + key);

                return contentMap.get(key);
            }

            Logger.debug("RR_", "DoneBackMainContentHolder: getValidContentCreator() content is invalid:" + key);
        }

        // Null when no prioritized content accepts the placement, including when the priority map
        // has none of the registered types.
        return null;
    }

    public final Map<String, Integer> getPriorities() {
        Map<String, Integer> map = null;

        try {
            // A config failure is printed and treated as a missing value, so both getters always
            // return a non-null map, possibly empty.
            map = ConfigManager.getIntMap(this.priorityKeys);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (map == null) {
            map = new HashMap<>();
        }

        return map;
    }

    public final Map<String, Integer> getUnconditionalPriorities() {
        Map<String, Integer> map = null;

        try {
            // Same fallback as getPriorities, but read from the unconditional key path.
            map = ConfigManager.getIntMap(this.unconditionalKeys);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (map == null) {
            map = new HashMap<>();
        }

        return map;
    }
}
