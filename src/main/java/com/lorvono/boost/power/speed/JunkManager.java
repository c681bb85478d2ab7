/*
 * Scans on the calling thread in three passes, collects the findings into a ScanResult and stores
 * it in the scan cache. First, for each installed app it measures the internal cache folder and
 * the cache folder under Android/data on shared storage, skipping ignored packages. Second, it
 * collects folders under Android/data that belong to no installed package as leftovers. Third, it
 * searches shared storage, to a fixed depth, for APK files. sizeOf and delete walk folders
 * recursively, and JunkCleaner also uses delete.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.ihs.device.clean.junk.cache.app.nonsys.junk.HSAppJunkCache;
import com.ihs.device.clean.junk.cache.app.sys.HSAppSysCache;
import com.ihs.device.clean.junk.cache.nonapp.commonrule.HSCommonFileCache;
import com.ihs.device.clean.junk.cache.nonapp.pathrule.HSPathFileCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds junk on the device: the cache folders of installed apps, folders that uninstalled apps
 * left on shared storage, and APK files. What the user chose to ignore is left out. The last
 * result is kept in the scan cache.
 */
public final class JunkManager {
    private static JunkManager instance;
    /**
     * Holds the last result; each scan replaces it.
     */
    public final JunkScanCache cache = new JunkScanCache();

    private JunkManager() {
    }

    public static synchronized JunkManager getInstance() {
        if (instance == null) {
            instance = new JunkManager();
        }
        return instance;
    }

    /**
     * Each size getter sums its list on every call; nothing is stored. For example, 30 MB of
     * caches, 10 MB of leftovers and 5 MB of APKs give a total of 45 MB.
     */
    public static final class ScanResult {
        public final List<HSAppSysCache> sysCaches = new ArrayList<>();
        public final List<HSAppJunkCache> appJunkCaches = new ArrayList<>();
        public final List<HSPathFileCache> residualFiles = new ArrayList<>();
        public final List<HSCommonFileCache> apkFiles = new ArrayList<>();

        /** Bytes in the app caches, system and on shared storage. */
        public long getCacheSize() {
            long total = 0;
            for (HSAppSysCache item : sysCaches) {
                total += item.getSize();
            }
            for (HSAppJunkCache item : appJunkCaches) {
                total += item.getSize();
            }
            return total;
        }

        public long getResidualSize() {
            long total = 0;
            for (HSPathFileCache item : residualFiles) {
                total += item.getSize();
            }
            return total;
        }

        public long getApkSize() {
            long total = 0;
            for (HSCommonFileCache item : apkFiles) {
                total += item.getSize();
            }
            return total;
        }

        public long getTotalSize() {
            return getCacheSize() + getResidualSize() + getApkSize();
        }
    }

    /** Scans on the calling thread and keeps the result. */
    public ScanResult scan(Context context) {
        ScanResult result = new ScanResult();
        PackageManager pm = context.getPackageManager();
        // Filled during the app loop and read afterwards to tell leftover folders from live ones,
        // so the app loop must run first.
        Set<String> installed = new HashSet<>();
        List<String> sysIgnored = JunkPrefs.getSystemJunkIgnoreList();
        Set<String> cacheIgnored = new HashSet<>();
        for (CacheJunkIgnoreItem item : JunkPrefs.getCacheJunkIgnoreList()) {
            cacheIgnored.add(item.getPackageName());
        }
        File appData = new File(Environment.getExternalStorageDirectory(), "Android/data");
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            installed.add(app.packageName);
            if (!sysIgnored.contains(app.packageName)) {
                // The app's own cache comes from getCacheDir. For other apps it is dataDir/cache,
                // or null when dataDir is null. sizeOf gives 0 for null and for a folder it can't
                // list, so no entry is added then.
                File cacheDir = app.packageName.equals(context.getPackageName()) ? context.getCacheDir()
                        : app.dataDir == null ? null : new File(app.dataDir, "cache");
                long size = sizeOf(cacheDir);
                if (size > 0) {
                    result.sysCaches.add(new HSAppSysCache(app.packageName, cacheDir, size));
                }
            }
            File junk = new File(appData, app.packageName + "/cache");
            // Measured before the ignore check, so an ignored package's folder is still walked.
            long size = sizeOf(junk);
            if (size > 0 && !cacheIgnored.contains(app.packageName)) {
                result.appJunkCaches.add(new HSAppJunkCache(app.packageName, junk, size));
            }
        }
        Set<String> residualIgnored = JunkPrefs.getResidualJunkIgnorePackages();
        // listFiles gives null when the folder is missing or can't be read, and then no leftovers
        // are found.
        File[] leftovers = appData.listFiles();
        if (leftovers != null) {
            for (File folder : leftovers) {
                String pkg = folder.getName();
                long size = sizeOf(folder);
                // A folder counts only when its name is not an installed package, it is not
                // ignored, and it holds some bytes. Plain files directly under Android/data are
                // skipped by isDirectory, though sizeOf has already run on every entry.
                if (folder.isDirectory() && !installed.contains(pkg) && !residualIgnored.contains(pkg) && size > 0) {
                    result.residualFiles.add(new HSPathFileCache(pkg, folder, size));
                }
            }
        }
        // The search starts at the storage root at depth 0; the APK ignore list is matched against
        // absolute paths.
        findApks(Environment.getExternalStorageDirectory(), JunkPrefs.getAdJunkIgnoreList(), result.apkFiles, 0);
        cache.setResult(result);
        return result;
    }

    static void findApks(File dir, List<String> ignored, List<HSCommonFileCache> found, int depth) {
        File[] files = dir.listFiles();
        // Folders up to depth 5 are listed. For example, root/a/b/c/d/e is searched, but files in
        // root/a/b/c/d/e/f are not.
        if (files == null || depth > 5) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findApks(file, ignored, found, depth + 1);
            } else if (file.getName().toLowerCase().endsWith(".apk") && !ignored.contains(file.getAbsolutePath())) {
                found.add(new HSCommonFileCache(file));
            }
        }
    }

    /** Bytes in the file, or in all files below the folder; 0 for null or a missing file. */
    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // A folder that can't be listed adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /** Deletes the file, or the folder with everything below it; true when nothing is left. */
    static boolean delete(File file) {
        // Children go first because File.delete fails on a folder that isn't empty; for a plain
        // file, listFiles gives null and this step is skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child's result is ignored; a child that stays makes the folder's own delete
                // fail, and that shows in the return.
                delete(child);
            }
        }
        // Also true when the file was already gone, for example deleted earlier or never present.
        return file.delete() || !file.exists();
    }
}
