package com.lorvono.boost.power.speed;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Clears the cached data of every app at once from the storage settings: taps the cached-data
 * entry, then confirms, and succeeds once both are done.
 */
public final class OneTapClearTask extends AccessibilityTask2 {
    @Override
    public final synchronized void onAccessibilityEvent(AccessibilityEvent event) {
        if (!running.get()) {
            return;
        }
        boolean done = true;
        for (NodeStep step : steps) {
            if (done) {
                step.matchNode(event, packageName);
                done = step.isDone();
            }
        }
        if (done) {
            succeed();
        }
    }

    @Override
    public final List<NodeStep> createSteps() {
        List<NodeStep> steps = new ArrayList<NodeStep>();
        steps.add(new ClickStep("cache_header_title", null));
        steps.add(new ClickStep(null, "android:id/button1"));
        return steps;
    }

    /** Clicks the settings node with the label or the view id, or the label's clickable parent. */
    static final class ClickStep extends NodeStep {
        private final String label;
        private final String viewId;

        ClickStep(String label, String viewId) {
            this.label = label;
            this.viewId = viewId;
        }

        @Override
        public final Boolean matchNode(AccessibilityEvent event, String packageName) {
            if (isDone() || !isSettingsEvent(event) || event.getSource() == null) {
                return result;
            }
            AccessibilityNodeInfo node = label != null ? findByStringResource(event.getSource(), label) : findByViewId(event.getSource(), viewId, 0);
            if (node != null && !node.isClickable() && node.getParent() != null) {
                node = node.getParent();
            }
            if (node != null && node.isEnabled()) {
                node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                result = true;
            }
            return result;
        }
    }
}
