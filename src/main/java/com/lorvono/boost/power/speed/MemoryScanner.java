package com.lorvono.boost.power.speed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.ihs.device.clean.memory.HSAppMemory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Finds the apps running in the background with the memory they hold, and closes them.
 */
public final class MemoryScanner {
    public static final AtomicReference<MemoryScanner> instance = new AtomicReference<>(new MemoryScanner());

    public interface ScanListener {
        void onStarted();

        void onProgress(int progress, int total, HSAppMemory appMemory);

        /** The apps found, or closed, and their bytes in all. */
        void onScanned(List<HSAppMemory> list, long memorySize);

        void onError(int errorCode, String message);
    }

    /** Which apps the scans count; all but this one until a config is given. */
    private volatile ScanConfig config = new ScanConfig(true);

    /** Whether the scans count the system's apps too. */
    public static final class ScanConfig {
        final boolean includeSystemApps;

        public ScanConfig(boolean includeSystemApps) {
            this.includeSystemApps = includeSystemApps;
        }
    }

    private MemoryScanner() {
    }

    /** Sets which apps the following scans count. */
    public void scan(ScanConfig config) {
        this.config = config;
    }

    private boolean isSystemApp(Context context, String pkg) {
        try {
            return (context.getPackageManager().getApplicationInfo(pkg, 0).flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The running apps other than this one, by package, with their memory added up. */
    public List<HSAppMemory> findRunningApps() {
        Context context = AppContext.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Map<String, Long> sizes = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                Debug.MemoryInfo[] memory = manager.getProcessMemoryInfo(new int[]{process.pid});
                long bytes = memory != null && memory.length > 0 && memory[0] != null ? memory[0].getTotalPss() * 1024L : 0;
                for (String pkg : process.pkgList) {
                    if (!pkg.equals(context.getPackageName()) && (config.includeSystemApps || !isSystemApp(context, pkg))) {
                        sizes.put(pkg, (sizes.containsKey(pkg) ? sizes.get(pkg) : 0L) + bytes);
                    }
                }
            }
        }
        List<HSAppMemory> apps = new ArrayList<>();
        for (Map.Entry<String, Long> entry : sizes.entrySet()) {
            apps.add(new HSAppMemory(entry.getKey(), entry.getValue()));
        }
        return apps;
    }

    /** Reports each running app, then all of them. */
    public void scan(ScanListener listener) {
        listener.onStarted();
        List<HSAppMemory> apps = findRunningApps();
        long total = 0;
        for (int i = 0; i < apps.size(); i++) {
            total += apps.get(i).getSize();
            listener.onProgress(i + 1, apps.size(), apps.get(i));
        }
        listener.onScanned(apps, total);
    }

    /** Closes the given apps' background processes; the listener hears what was released. */
    public void scan(List<HSAppMemory> apps, ScanListener listener, Object unused) {
        listener.onStarted();
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        long released = 0;
        for (int i = 0; i < apps.size(); i++) {
            try {
                manager.killBackgroundProcesses(apps.get(i).getPackageName());
                released += apps.get(i).getSize();
                listener.onProgress(i + 1, apps.size(), apps.get(i));
            } catch (SecurityException e) {
                listener.onError(1, e.getMessage());
                return;
            }
        }
        MemoryBoostSession.recordBoost();
        listener.onScanned(apps, released);
    }
}
