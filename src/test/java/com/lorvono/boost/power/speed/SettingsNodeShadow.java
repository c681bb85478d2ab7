/*
 * Replaces AccessibilityNodeInfo's searches by view id and by text with a depth-first walk over
 * the node's own children, so a test can build a node tree by hand and query it. A view id must
 * match exactly; text matches as a case-insensitive substring, and nodes without text are skipped.
 */
package com.lorvono.boost.power.speed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

/**
 * A node tree of the Settings app built by a test: the lookups by view id and by text search the
 * node's descendants, as the system's accessibility connection would.
 */
@Implements(AccessibilityNodeInfo.class)
public class SettingsNodeShadow extends ShadowAccessibilityNodeInfo {
    @RealObject
    private AccessibilityNodeInfo node;

    @Implementation
    protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        collect(node, viewId, null, found);
        return found;
    }

    @Implementation
    protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        collect(node, null, text, found);
        return found;
    }

    /**
     * Walks in pre-order, testing each child before its descendants and never the starting node
     * itself; when viewId is non-null, text is ignored.
     */
    private static void collect(AccessibilityNodeInfo parent, String viewId, String text, List<AccessibilityNodeInfo> found) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            AccessibilityNodeInfo child = parent.getChild(i);
            if (viewId != null ? viewId.equals(child.getViewIdResourceName())
                    : child.getText() != null && child.getText().toString().toLowerCase().contains(text.toLowerCase())) {
                found.add(child);
            }
            collect(child, viewId, text, found);
        }
    }
}
