/*
 * One flow screen for cleaning junk. scan runs the junk scan, keeps its result, turns each APK
 * file into a card item and returns a summary. showFinding lists those cards. act deletes the APK
 * files still listed, hands the caches and leftovers to their cleaners, and records the cleaned
 * size in the junk prefs. act reads the result of scan, so scan must run first.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;

import com.ihs.device.clean.junk.cache.nonapp.commonrule.HSCommonFileCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Junk clean: finds app caches, leftover files and APK files, lists the APK files (removing one
 * deletes it), and cleans the rest.
 */
public class JunkCleanActivity extends FunctionFlowActivity {
    JunkManager.ScanResult result;
    final List<CardItem> apkItems = new ArrayList<>();

    @Override
    String getModuleName() {
        return "JunkClean";
    }

    @Override
    int getTitleRes() {
        return R.string.function_junk_clean;
    }

    @Override
    int getActionRes() {
        return R.string.flow_action_clean;
    }

    @Override
    CharSequence scan() {
        result = JunkManager.getInstance().scan(this);
        // Each APK file becomes one card holding its file name and path; act reads the path back
        // from the card.
        for (HSCommonFileCache apk : result.apkFiles) {
            apkItems.add(new ApkCardAdapter.ApkCardItem(apk.getFile().getName(), apk.getPath()));
        }
        // The total includes APK bytes, while the separate figures are cache size, leftover size
        // and the APK count.
        return getString(R.string.junk_found, Formatter.formatShortFileSize(this, result.getTotalSize()),
                Formatter.formatShortFileSize(this, result.getCacheSize()), Formatter.formatShortFileSize(this, result.getResidualSize()), result.apkFiles.size());
    }

    @Override
    void showFinding(CharSequence text) {
        super.showFinding(text);
        RecyclerView list = (RecyclerView) findViewById(R.id.flow_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given apkItems itself, not a copy.
        list.setAdapter(new ApkCardAdapter(apkItems, null, this));
    }

    /** Cleans the caches and leftovers, and deletes the APK files still listed. */
    @Override
    CharSequence act() {
        // Cache and leftover bytes are counted as scanned, before their cleaners run, while APK
        // bytes are added only for files actually deleted. For example, 30 MB of caches, 10 MB of
        // leftovers, and two 5 MB APKs of which one is deleted give 45 MB.
        long cleaned = result.getCacheSize() + result.getResidualSize();
        // A copy is iterated, so a change to apkItems during the loop can't break the iteration.
        for (CardItem item : new ArrayList<>(apkItems)) {
            String path = ((ApkCardAdapter.ApkCardItem) item).path;
            // The length is read before deletion because a file that no longer exists reports 0.
            long length = new File(path).length();
            if (AppUtils.deleteFile(this, path)) {
                cleaned += length;
            }
        }
        SysCacheCleaner.clean(result.sysCaches, new JunkCleanCallbacks.SysCacheCleanCallback());
        AppJunkCacheCleaner.clean(result.appJunkCaches, new JunkCleanCallbacks.AppJunkCleanCallback());
        PathCacheCleaner.clean(result.residualFiles, new JunkCleanCallbacks.PathCacheCleanCallback());
        JunkPrefs.setRealCleanTime();
        // The same total is stored as the last cleaned size and added to the running total.
        JunkPrefs.setLastCleanJunkSize(cleaned);
        JunkPrefs.addTotalCleanedJunkSize(cleaned);
        JunkPrefs.incrementCleanCount();
        JunkPrefs.setRealCleanInCurrentSession(true);
        return getString(R.string.junk_cleaned, Formatter.formatShortFileSize(this, cleaned));
    }
}
