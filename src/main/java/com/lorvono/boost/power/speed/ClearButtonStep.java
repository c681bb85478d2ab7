/*
 * A NodeStep that finds and clicks the Settings clear-cache button. It first looks for the
 * Settings app's own clear_cache_btn_text label and otherwise uses the
 * com.android.settings:id/button id at a device-dependent position.
 */
package com.lorvono.boost.power.speed;

import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

@TargetApi(16)
public final class ClearButtonStep extends NodeStep {

    @Override
    public final Boolean matchNode(AccessibilityEvent event, String pkg) {
        // As in AppDetailsStep, a null or true result is final.
        if (this.result == null || this.result) {
            return this.result;
        }

        if (!isSettingsEvent(event)) {
            return this.result;
        }

        try {
            List<AccessibilityNodeInfo> nodeList = new ArrayList<AccessibilityNodeInfo>();

            if (isSettingsEvent(event)) {
                AccessibilityNodeInfo source = event.getSource();
                if (source != null) {
                    AccessibilityNodeInfo clearCacheView = findByStringResource(source, "clear_cache_btn_text");
                    if (clearCacheView != null) {
                        nodeList.add(clearCacheView);
                    } else {
                        // Fallback by position: the third id match on HTC devices and the second
                        // elsewhere.
                        clearCacheView = findByViewId(source, "com.android.settings:id/button", isHtc() ? 2 : 1);
                        if (clearCacheView != null) {
                            nodeList.add(clearCacheView);
                        }
                    }
                    source.recycle();
                }
            }

            // With no candidate the result stays false, and the step waits for a later event or
            // the task timeout.
            if (!nodeList.isEmpty()) {
                for (AccessibilityNodeInfo node : nodeList) {
                    // Only Button nodes count. A disabled button is not clicked but still marks
                    // the step done, so the task can succeed.
                    if (node.getClassName().equals("android.widget.Button")) {
                        if (node.isEnabled()) {
                            node.performAction(AccessibilityNodeInfo.ACTION_CLICK);

                            Logger.log("libDevice", "PerformAction Clear Cache Succeed ---------------------------->>>>>>>>>>>>>>>>>>>> [" + node.getText() + "] pkg:" + pkg);
                        }
                        this.result = true;
                    }
                    node.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Logger.isDebug()) {
                throw e;
            }
        }
        return this.result;
    }
}
