/*
 * Base for functions that list background apps and then close them. scan fills apps from the
 * memory scanner and builds the text shown with the list. act hands those same apps back to the
 * scanner to close them, then records the run. Subclasses supply the line above the list and the
 * record step.
 */
package com.lorvono.boost.power.speed;

import android.content.pm.PackageManager;
import android.text.format.Formatter;

import com.ihs.device.clean.memory.HSAppMemory;

import java.util.ArrayList;
import java.util.List;

/**
 * A function that closes the apps running in the background: it lists them, then closes them.
 */
abstract class BackgroundAppsActivity extends FunctionFlowActivity {
    /**
     * Filled by scan and read by act, so act works on exactly the apps that scan collected on this
     * instance.
     */
    final List<HSAppMemory> apps = new ArrayList<>();

    /** The line above the list of apps. */
    abstract CharSequence describe(int appCount);

    /** Records that the function ran. */
    abstract void record();

    @Override
    int getActionRes() {
        return R.string.flow_action_close_apps;
    }

    @Override
    CharSequence scan() {
        MemoryScanner.instance.get().scan(new MemoryScanner.ScanListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(int progress, int total, HSAppMemory appMemory) {
            }

            @Override
            public void onScanned(List<HSAppMemory> list, long memorySize) {
                apps.addAll(list);
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
        // The text is built from whatever onScanned has added by the time scan returns.
        StringBuilder text = new StringBuilder(describe(apps.size()));
        PackageManager pm = getPackageManager();
        for (HSAppMemory app : apps) {
            // The package name stays as the label when the package cannot be found, such as an app
            // removed after the scan.
            CharSequence label = app.getPackageName();
            try {
                label = pm.getApplicationLabel(pm.getApplicationInfo(app.getPackageName(), 0));
            } catch (PackageManager.NameNotFoundException e) {
                // Shown by its package name.
            }
            // Each app takes one line: its label, two spaces and its size in short form, such as
            // "Maps  120 MB".
            text.append('\n').append(label).append("  ").append(Formatter.formatShortFileSize(this, app.getSize()));
        }
        return text;
    }

    @Override
    CharSequence act() {
        // One-element arrays let the anonymous listener store values that this method reads after
        // the scan call.
        final long[] released = new long[1];
        final int[] closed = new int[1];
        MemoryScanner.instance.get().scan(apps, new MemoryScanner.ScanListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(int progress, int total, HSAppMemory appMemory) {
                // The latest progress value is taken as the number of apps closed.
                closed[0] = progress;
            }

            @Override
            public void onScanned(List<HSAppMemory> list, long memorySize) {
                released[0] = memorySize;
            }

            @Override
            public void onError(int errorCode, String message) {
                Logger.log("BackgroundApps", "close failed: " + message);
            }
        }, null);
        record();
        return getString(R.string.apps_closed, closed[0], Formatter.formatShortFileSize(this, released[0]));
    }
}
