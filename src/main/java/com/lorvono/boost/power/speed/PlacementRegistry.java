package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The providers of one placement. The configuration at the priority path maps the names of what
 * may fill the placement to priorities, higher first; "Ad" there stands for an ad. A name without
 * a priority is never offered.
 */
public final class PlacementRegistry<T> {
    private final String[] priorityPath;
    private final List<T> items = new ArrayList<>();

    public PlacementRegistry() {
        this(null);
    }

    public PlacementRegistry(String[] priorityPath) {
        this.priorityPath = priorityPath;
    }

    public synchronized void add(T item) {
        items.add(item);
    }

    private Map<String, Integer> priorities() {
        return priorityPath == null ? new HashMap<String, Integer>() : ConfigManager.getIntMap(priorityPath);
    }

    public boolean isEnabled(String name) {
        return isEnabled(name, null);
    }

    /** Whether the name has a priority and is not among those to skip. */
    public boolean isEnabled(String name, List<String> skip) {
        return priorities().containsKey(name) && (skip == null || !skip.contains(name));
    }

    public T get(List<String> skip) {
        return select(skip);
    }

    /** The valid provider of the highest priority whose name is not skipped, or null. */
    public synchronized T select(List<String> skip) {
        final Map<String, Integer> priorities = priorities();
        List<AdProviderBase> candidates = new ArrayList<>();
        for (T item : items) {
            if (item instanceof AdProviderBase) {
                String name = ((AdProviderBase) item).getPlacementName();
                if (priorities.containsKey(name) && (skip == null || !skip.contains(name))) {
                    candidates.add((AdProviderBase) item);
                }
            }
        }
        Collections.sort(candidates, new Comparator<AdProviderBase>() {
            @Override
            public int compare(AdProviderBase a, AdProviderBase b) {
                return priorities.get(b.getPlacementName()) - priorities.get(a.getPlacementName());
            }
        });
        for (AdProviderBase candidate : candidates) {
            if (candidate.isCreatorValid()) {
                @SuppressWarnings("unchecked")
                T chosen = (T) candidate;
                return chosen;
            }
        }
        return null;
    }

    /**
     * Asks the requests whose names have a score, highest first, to act on the package; the next
     * is asked only when one answers that it did not act.
     */
    public void dispatch(String packageName, Map<String, Integer> scores) {
        final List<ActionRequest> ranked = new ArrayList<>();
        synchronized (this) {
            for (T item : items) {
                if (item instanceof ActionRequest && scores.containsKey(((ActionRequest) item).getName())) {
                    ranked.add((ActionRequest) item);
                }
            }
        }
        Collections.sort(ranked, new Comparator<ActionRequest>() {
            @Override
            public int compare(ActionRequest a, ActionRequest b) {
                return scores.get(b.getName()) - scores.get(a.getName());
            }
        });
        ask(packageName, ranked, 0);
    }

    private static void ask(final String packageName, final List<ActionRequest> ranked, final int index) {
        if (index < ranked.size()) {
            ranked.get(index).handleRequest(packageName, new ActionRequest.ActionCallback() {
                @Override
                public void onResult(boolean handled) {
                    if (!handled) {
                        ask(packageName, ranked, index + 1);
                    }
                }
            });
        }
    }
}
