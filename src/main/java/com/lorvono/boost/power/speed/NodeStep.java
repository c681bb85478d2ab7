/*
 * Base for one click step in an accessibility run. Each step holds a three-state result, and
 * static helpers locate nodes in the Settings app by view id or by that app's string resources.
 * SettingsClearTask calls matchNode on each event and moves past a step once isDone is true.
 */
package com.lorvono.boost.power.speed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@TargetApi(16)
public abstract class NodeStep {

    /**
     * Starts false for each new instance, and matchNode implementations return it.
     */
    protected Boolean result = false;
    protected int attempts = 0;

    /**
     * Checks Build.DEVICE, not the brand, for the substring htc.
     */
    public static boolean isHtc() {
        final String name = "htc";
        return android.os.Build.DEVICE.toLowerCase(Locale.ENGLISH).contains(name);
    }


    /**
     * Reads the Settings app's resources through a package context. Any failure, such as the
     * package not being found, gives null.
     */
    private static Resources getSettingsResources() {
        Resources resources = null;
        try {
            Context c = AppContext.getContext().createPackageContext("com.android.settings", Context.CONTEXT_IGNORE_SECURITY);
            resources = c.getResources();
        } catch (Exception e) {
        }
        return resources;
    }

    /**
     * @return true once the step has succeeded or has given up (result is null).
     */
    public final boolean isDone() {
        return result == null || result;
    }

    /**
     * Counts attempts and gives up (result null) on the second attempt, or on the first if the
     * node is already enabled.
     */
    protected final void logAttempt(AccessibilityNodeInfo node, String pkg) {
        attempts++;

        if (attempts > 1 || node.isEnabled()) {
            result = null;
        }

        Logger.log("libDevice",
                "node isEnabled: "+node.isEnabled()+" !!! ----------->> [" + node.getText() + "] "
                        + "Try:" + attempts + " pkg:" + pkg);
    }


    public static boolean isSettingsEvent(AccessibilityEvent event) {
        return Build.VERSION.SDK_INT >= 16 && !TextUtils.isEmpty(event.getPackageName()) && event.getPackageName().equals("com.android.settings");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static AccessibilityNodeInfo findByViewId(AccessibilityNodeInfo rootNode, String viewId, int listPos) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return null;
        }
        if (rootNode == null || TextUtils.isEmpty(viewId)) {
            return null;
        }
        AccessibilityNodeInfo node = null;
        List<AccessibilityNodeInfo> nodes = rootNode.findAccessibilityNodeInfosByViewId(viewId);
        if (nodes != null) {
            if (nodes.size() >= listPos + 1) {
                node = nodes.get(listPos);
            }
        }
        return node;
    }

    protected static AccessibilityNodeInfo findFirstByViewId(AccessibilityNodeInfo rootNode, String viewId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return null;
        }

        AccessibilityNodeInfo node = null;
        List<AccessibilityNodeInfo> nodes = rootNode.findAccessibilityNodeInfosByViewId(viewId);
        if (nodes != null) {
            if (!nodes.isEmpty()) {
                node = nodes.get(0);
            }
        }
        return node;
    }

    /**
     * Looks up the label by resource name inside Settings, so it matches the device's language,
     * and an unknown name (id 0) gives null. The text search also returns nodes that only contain
     * the label, so the loop keeps only a case-insensitive exact match.
     */
    protected static AccessibilityNodeInfo findByStringResource(AccessibilityNodeInfo rootNode, String strResourceName) {
        Resources resources = getSettingsResources();
        if (resources == null) {
            return null;
        }

        int id = resources.getIdentifier(strResourceName, "string", "com.android.settings");
        if (id == 0) {
            return null;
        }

        String label = resources.getString(id);

        List<AccessibilityNodeInfo> nodes = rootNode.findAccessibilityNodeInfosByText(label);
        if (nodes != null && !nodes.isEmpty()) {
            if (!TextUtils.isEmpty(label)) {
                Iterator<AccessibilityNodeInfo> iterator = nodes.iterator();
                while (iterator.hasNext()) {
                    AccessibilityNodeInfo node = iterator.next();
                    CharSequence text = node.getText();
                    if (!TextUtils.isEmpty(text) && text.toString().equalsIgnoreCase(label)) {
                        return node;
                    }
                }
            } else if (nodes.size() > 0) {
                return nodes.get(0);
            }
        }
        return null;
    }

    public abstract Boolean matchNode(AccessibilityEvent event, String packageName);
}
