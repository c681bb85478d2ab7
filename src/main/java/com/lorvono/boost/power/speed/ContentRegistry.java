package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The contents of a placement. The configuration gives their priorities (a content without one is
 * never picked) and the contents that may show unconditionally; select picks the available one.
 */
public final class ContentRegistry<T extends ContentListener> {
    private static ContentRegistry<ContentListener> instance;
    private final String[] priorityKeys;
    private final String[] unconditionalKeys;
    private final List<T> contents = new ArrayList<>();

    public ContentRegistry(String[] priorityKeys, String[] unconditionalKeys) {
        this.priorityKeys = priorityKeys;
        this.unconditionalKeys = unconditionalKeys;
    }

    /** The contents of the done page's recommendations. */
    public static synchronized ContentRegistry<ContentListener> getInstance() {
        if (instance == null) {
            instance = new ContentRegistry<>(new String[]{"Application", "ContentRecommendRule", "PlacementsB", "DonePage", "Priority"},
                    new String[]{"Application", "ContentRecommendRule", "PlacementsB", "DonePage", "UnConditional"});
        }
        return instance;
    }

    public synchronized void register(T content) {
        if (content != null) {
            contents.add(content);
        }
    }

    public void add(T content) {
        register(content);
    }

    /**
     * The available content with the highest priority; without one, the available content of
     * highest unconditional priority; else null.
     */
    public synchronized T select() {
        return select(null);
    }

    /** The same, leaving out the content of the given type. */
    public synchronized T select(String leftOut) {
        T found = best(ConfigManager.getIntMap(priorityKeys), leftOut);
        return found != null ? found : best(ConfigManager.getIntMap(unconditionalKeys), leftOut);
    }

    private T best(Map<String, Integer> priorities, String leftOut) {
        T best = null;
        for (T content : contents) {
            if (content.getContentType().equals(leftOut)) {
                continue;
            }
            Integer priority = priorities.get(content.getContentType());
            if (priority != null && (best == null || priority > priorities.get(best.getContentType())) && content.isAvailable()) {
                best = content;
            }
        }
        return best;
    }
}
