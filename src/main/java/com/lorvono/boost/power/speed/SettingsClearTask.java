/*
 * Clears one package's cache by feeding Settings events through two ordered steps: the app-details
 * click, then the clear-button click. The task succeeds once both steps are done.
 */
package com.lorvono.boost.power.speed;

import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.ihs.device.clean.accessibility.task.SettingLaunchpad;

import java.util.ArrayList;
import java.util.List;

public final class SettingsClearTask extends AccessibilityTask2 {

    @Override
    public final synchronized void onAccessibilityEvent(AccessibilityEvent event) {
        // Events that arrive after the run has ended return early.
        if (!running.get()) {
            SettingLaunchpad.c();
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            fail(CODE_ERROR_UNSUPPORTED_VERSION_FOR_ACCESSIBILITY_ACTION, "VERSION.SDK_INT:" + Build.VERSION.SDK_INT + " not support accessibility action");
            return;
        }

        // another app is in front: reopen the settings page and wait for it
        if (!TextUtils.isEmpty(event.getPackageName()) && !event.getPackageName().equals("com.android.settings") && !event.getPackageName().equals(AppContext.getContext().getPackageName())
                && !timeoutHandler.hasMessages(MSG_SETTING_IS_LOCKED)) {
            SettingLaunchpad.a(packageName);
            timeoutHandler.sendEmptyMessageDelayed(MSG_SETTING_IS_LOCKED, 5000);
            return;
        }

        // Events from Settings, from this app or with no package name reach this point, and they
        // cancel any pending lock timeout.
        timeoutHandler.removeMessages(MSG_SETTING_IS_LOCKED);
        boolean nextProcess = true;
        // Each step sees the event only if every earlier step is done. For example, while
        // AppDetailsStep is still false, ClearButtonStep is skipped and succeed is not called.
        for (NodeStep step : steps) {
            if (nextProcess) {
                step.matchNode(event, packageName);
                nextProcess = step.isDone();
            }
        }
        if (nextProcess) {
            succeed();
        }
    }

    @Override
    public final List<NodeStep> createSteps() {
        List<NodeStep> steps = new ArrayList<NodeStep>();
        steps.add(new AppDetailsStep());
        steps.add(new ClearButtonStep());
        return steps;
    }
}
