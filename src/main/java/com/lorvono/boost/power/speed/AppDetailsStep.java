/*
 * A NodeStep for the Settings installed-app details screen. It picks the android:id/title node at
 * a device-dependent position and clicks that node's parent row. The step finishes on a click,
 * when no title matches, or on any exception.
 */
package com.lorvono.boost.power.speed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@TargetApi(18)
public final class AppDetailsStep extends NodeStep {

    @Override
    public final Boolean matchNode(AccessibilityEvent event, String pkg) {
        // A null result (gave up) or true result (done) is final, and the step does no further
        // work.
        if (this.result == null || this.result) {
            return this.result;
        }

        if (!isSettingsEvent(event)) {
            return this.result;
        }

        if (!event.getClassName().equals("com.android.settings.applications.InstalledAppDetailsTop")) {
            return this.result;
        }

        try {
            List<AccessibilityNodeInfo> nodeList = new ArrayList<AccessibilityNodeInfo>();
            AccessibilityNodeInfo source = event.getSource();

            // position of the title entry to click, depending on the device
            int infoId = 1;
            // Index into the list of title matches: HTC devices use 0, Google-branded M+ devices
            // 2, Samsung-branded M+ devices 4, and all others 1. findByViewId returns null when
            // fewer than index+1 titles exist.
            if (isHtc()) {
                infoId = 0;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.os.Build.BRAND.toLowerCase(Locale.ENGLISH).contains("google")) {
                infoId = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.os.Build.BRAND.toLowerCase(Locale.ENGLISH).contains("samsung")) {
                infoId = 4;
            }
            if (source != null) {
                AccessibilityNodeInfo appView = findByViewId(source, "android:id/title", infoId);
                if (appView != null) {
                    // The title is only kept when its parent row can actually take a click.
                    if (appView.getParent() != null && appView.getParent().isEnabled() && appView.getParent().isClickable()) {
                        nodeList.add(appView);
                    }
                }
            }

            if (!nodeList.isEmpty()) {
                for (AccessibilityNodeInfo node : nodeList) {
                    // A disabled title leaves result false, so the step tries again on a later
                    // event.
                    if (node.isEnabled()) {
                        node.getParent().performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        Logger.log("libDevice", "PerformAction Click Succeed ----------------->>>>>>>> [" + node.getText() + "] pkg:" + pkg);
                        this.result = true;
                    }
                    node.recycle();
                }
            } else {
                this.result = true;
            }
        } catch (Exception e) {
            this.result = true;
            if (Logger.isDebug()) {
                throw e;
            }
        }
        return this.result;
    }
}
