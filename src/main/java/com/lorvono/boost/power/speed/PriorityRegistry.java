package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Contents ordered by the priorities given for their content types, higher first. A content whose
 * type has no priority is left out.
 */
public final class PriorityRegistry<T extends AdViewBase> {
    public final List<T> items = new ArrayList<>();

    public synchronized void add(T item) {
        items.add(item);
    }

    public synchronized PriorityRegistry<T> withPriorities(final Map<String, Integer> priorities) {
        PriorityRegistry<T> ordered = new PriorityRegistry<>();
        for (T item : items) {
            if (priorities.containsKey(item.getContentType())) {
                ordered.items.add(item);
            }
        }
        Collections.sort(ordered.items, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return priorities.get(b.getContentType()) - priorities.get(a.getContentType());
            }
        });
        return ordered;
    }
}
