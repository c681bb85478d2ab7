/*
 * Persists junk-cleaning state in the "optimizer_junk_clean" preference store: session flags,
 * clean timestamps and counters, and the user's ignore lists for system, residual, cache and ad
 * junk. Every accessor goes through the nested PrefsHelper, which fetches the store from
 * AppContextHolder's context on each call. The system and ad ignore lists are stored as
 * comma-joined strings, and the residual and cache lists as JSON arrays of objects. The getters
 * return new collections, so a change only persists when it goes through the add and remove
 * methods, which write back the whole list.
 */
package com.lorvono.boost.power.speed;

import android.database.ContentObserver;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JunkPrefs {
    private static final long MEMORY_SHOW_INTERVAL_MS = ConfigManager.getInt(1, new String[]{"Application", "Modules", "Junk", "MemoryShowInterval"}) * 24L * 60 * 60 * 1000;

    public static boolean isCleanValidInCurrentSession() {
        return PrefsHelper.getBoolean("PREF_IS_CLEAN_VALID_IN_CURRENT_SESSION");
    }

    public static boolean isRealCleanInCurrentSession() {
        return PrefsHelper.getBoolean("PREF_IS_REAL_CLEAN_IN_CURRENT_SESSION");
    }

    public static long getLastCleanJunkSize() {
        return PrefsHelper.getLong("PREF_LAST_CLEAN_JUNK_SIZE");
    }

    public static long getRealCleanInSessionEndTime() {
        return PrefsHelper.getLong("PREF_REAL_CLEAN_IN_SESSION_END_TIME");
    }

    public static long getRealCleanTime() {
        return PrefsHelper.getLong("PREF_REAL_CLEAN_TIME");
    }

    public static int getCleanCount() {
        return PrefsHelper.getInt("PREF_CLEAN_COUNT", 0);
    }

    public static void setCleanValidInCurrentSession(boolean isCleanValid) {
        PrefsHelper.setBoolean("PREF_IS_CLEAN_VALID_IN_CURRENT_SESSION", isCleanValid);
    }

    public static void setRealCleanInCurrentSession(boolean isRealClean) {
        PrefsHelper.setBoolean("PREF_IS_REAL_CLEAN_IN_CURRENT_SESSION", isRealClean);
    }

    public static void setLastCleanJunkSize(long junkSize) {
        PrefsHelper.setLong("PREF_LAST_CLEAN_JUNK_SIZE", junkSize);
    }

    public static void setRealCleanInSessionEndTime() {
        PrefsHelper.setLong("PREF_REAL_CLEAN_IN_SESSION_END_TIME", System.currentTimeMillis());
    }

    public static void setRealCleanTime() {
        PrefsHelper.setLong("PREF_REAL_CLEAN_TIME", System.currentTimeMillis());
    }

    /**
     * Read-then-write increment. It starts from 0 when the key is absent, so the first call stores
     * 1.
     */
    public static void incrementCleanCount() {
        int currentCount = PrefsHelper.getInt("PREF_CLEAN_COUNT", 0);
        PrefsHelper.setInt("PREF_CLEAN_COUNT", currentCount + 1);
    }

    /**
     * Due when more than the configured number of days has passed since the last memory clean. A
     * configured value of 1 gives 1*24*60*60*1000 = 86,400,000 ms. Multiplying by 24L makes the
     * product a long, so large day counts do not overflow int.
     */
    public static boolean isMemoryCleanDue() {
        long currentTime = System.currentTimeMillis();
        long lastCleanedTime = PrefsHelper.getLong("PREF_LAST_CLEANED_MEMORY_TIME");
        return currentTime - lastCleanedTime > ConfigManager.getInt(1, new String[]{"Application", "Modules", "Junk", "MemoryShowInterval"}) * 24L * 60 * 60 * 1000;
    }

    public static void setLastCleanedMemoryTime() {
        PrefsHelper.setLong("PREF_LAST_CLEANED_MEMORY_TIME", System.currentTimeMillis());
    }

    /**
     * Keeps a running total across cleans. For example, adding 500 and then 300 leaves 800.
     */
    public static void addTotalCleanedJunkSize(long junkSize) {
        long currentTotal = PrefsHelper.getLong("PREF_TOTAL_CLEANED_JUNK_SIZE");
        PrefsHelper.setLong("PREF_TOTAL_CLEANED_JUNK_SIZE", currentTotal + junkSize);
    }

    /**
     * Each observer is scoped to one key of the junk-clean store.
     */
    public static void registerObserver(ContentObserver observer, String key) {
        PreferenceStore.registerObserver(observer, "optimizer_junk_clean", key);
    }

    /**
     * Splitting an empty stored string yields one empty element, which is dropped so a list that
     * was never set comes back empty; "a,b" gives [a, b]. The result is a mutable ArrayList, and
     * changing it does not touch the stored value.
     */
    public static List<String> getSystemJunkIgnoreList() {
        String value = PrefsHelper.getString("PREF_KYE_JUNK_IGNORE_LIST_SYSTEM_JUNK", "");
        List<String> result = new ArrayList<>(Arrays.asList(value.split(",")));
        if (result.size() == 1 && TextUtils.isEmpty(result.get(0))) {
            result.remove(0);
        }
        return result;
    }

    /**
     * There is no duplicate check: adding a name that is already present appends it again, and a
     * later remove drops only the first occurrence.
     */
    public static void addSystemJunkIgnore(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            List<String> list = getSystemJunkIgnoreList();
            list.add(packageName);
            String joined = TextUtils.join(",", list);
            PrefsHelper.setString("PREF_KYE_JUNK_IGNORE_LIST_SYSTEM_JUNK", joined);
        }
    }

    public static void removeSystemJunkIgnore(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        } else {
            List<String> list = getSystemJunkIgnoreList();
            // Removing inside the for-each works only because the loop breaks right after, before
            // the iterator advances again.
            for (String item : list) {
                if (TextUtils.equals(item, packageName)) {
                    list.remove(item);
                    break;
                }
            }
            String joined = TextUtils.join(",", list);
            PrefsHelper.setString("PREF_KYE_JUNK_IGNORE_LIST_SYSTEM_JUNK", joined);
        }
    }

    public static boolean isNone(String string) {
        return TextUtils.equals(string, "None");
    }

    /**
     * Reads only the package names from the residual JSON array of {PACKAGE_NAME, APP_NAME}
     * objects. A malformed string or an entry missing a key stops parsing at that point, and the
     * names gathered before the error are still returned.
     */
    public static Set<String> getResidualJunkIgnorePackages() {
        Set<String> packageNames = new HashSet<>();
        String jsonStr = PrefsHelper.getString("PREF_KYE_JUNK_IGNORE_LIST_RESIDUAL_JUNK", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    packageNames.add(json.getString("PACKAGE_NAME"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return packageNames;
    }

    /**
     * Parsing stops at the first malformed entry, as in getResidualJunkIgnorePackages. Whether two
     * items with the same package collapse into one set entry depends on ResidualJunkIgnoreItem's
     * equals and hashCode.
     */
    public static Set<ResidualJunkIgnoreItem> getResidualJunkIgnoreItems() {
        Set<ResidualJunkIgnoreItem> ignoreItems = new HashSet<>();
        String jsonStr = PrefsHelper.getString("PREF_KYE_JUNK_IGNORE_LIST_RESIDUAL_JUNK", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    ignoreItems.add(new ResidualJunkIgnoreItem(
                            json.getString("PACKAGE_NAME"),
                            json.getString("APP_NAME")
                    ));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ignoreItems;
    }

    /**
     * Rewrites the whole residual list. An item whose fields fail to encode is skipped, and the
     * rest are still saved.
     */
    private static void saveResidualJunkIgnoreItems(Set<ResidualJunkIgnoreItem> items) {
        JSONArray jsonArray = new JSONArray();
        for (ResidualJunkIgnoreItem item : items) {
            JSONObject json = new JSONObject();
            try {
                json.put("PACKAGE_NAME", item.getPackageName());
                json.put("APP_NAME", item.getAppName());
                jsonArray.put(jsonArray.length(), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PrefsHelper.setString("PREF_KYE_JUNK_IGNORE_LIST_RESIDUAL_JUNK", jsonArray.toString());
    }

    /**
     * The guard checks item.toString(), not the package name. Because the item goes into a set,
     * whether a repeat add creates a duplicate depends on the item's equality.
     */
    public static void addResidualJunkIgnore(ResidualJunkIgnoreItem item) {
        if (!TextUtils.isEmpty(item.toString())) {
            Set<ResidualJunkIgnoreItem> items = getResidualJunkIgnoreItems();
            items.add(item);
            saveResidualJunkIgnoreItems(items);
        }
    }

    /**
     * Matches by package name only and removes the first match. Breaking right after the removal
     * keeps the set iterator from advancing after the set has changed.
     */
    public static void removeResidualJunkIgnore(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        } else {
            Set<ResidualJunkIgnoreItem> items = getResidualJunkIgnoreItems();
            for (ResidualJunkIgnoreItem item : items) {
                if (TextUtils.equals(item.getPackageName(), packageName)) {
                    items.remove(item);
                    break;
                }
            }
            saveResidualJunkIgnoreItems(items);
        }
    }

    /**
     * Each entry is stored as {PACKAGE_NAME, APP_NAME, CACHE_JUNK: [{CACHE_TYPE}, ...]}, and the
     * types are added back to the item in stored order. A parse error ends reading, and entries
     * completed before it are kept.
     */
    public static List<CacheJunkIgnoreItem> getCacheJunkIgnoreList() {
        List<CacheJunkIgnoreItem> caches = new ArrayList<>();
        String jsonStr = PrefsHelper.getString("PREF_KYE_JUNK_IGNORE_LIST_CACHE_JUNK", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    CacheJunkIgnoreItem cache = new CacheJunkIgnoreItem(
                            json.getString("PACKAGE_NAME"),
                            json.getString("APP_NAME")
                    );
                    JSONArray cacheItems = json.getJSONArray("CACHE_JUNK");
                    for (int j = 0; j < cacheItems.length(); j++) {
                        JSONObject item = cacheItems.getJSONObject(j);
                        cache.addCacheType(item.getString("CACHE_TYPE"));
                    }
                    caches.add(cache);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return caches;
    }

    /**
     * Inverse of getCacheJunkIgnoreList: each item's cache types become an array of single-key
     * objects under CACHE_JUNK.
     */
    private static void saveCacheJunkIgnoreList(List<CacheJunkIgnoreItem> caches) {
        JSONArray jsonArray = new JSONArray();
        for (CacheJunkIgnoreItem cache : caches) {
            JSONObject json = new JSONObject();
            try {
                json.put("PACKAGE_NAME", cache.getPackageName());
                json.put("APP_NAME", cache.getAppName());
                JSONArray cacheItems = new JSONArray();
                List<String> items = cache.getCacheTypes();
                for (int i = 0; i < items.size(); i++) {
                    String item = items.get(i);
                    JSONObject cacheItem = new JSONObject();
                    cacheItem.put("CACHE_TYPE", item);
                    cacheItems.put(cacheItems.length(), cacheItem);
                }
                json.put("CACHE_JUNK", cacheItems);
                jsonArray.put(jsonArray.length(), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PrefsHelper.setString("PREF_KYE_JUNK_IGNORE_LIST_CACHE_JUNK", jsonArray.toString());
    }

    /**
     * If an existing entry is equal by CacheJunkIgnoreItem.equals, the new cache types are
     * appended to it; otherwise the item is added as a new entry. For example, adding type B for
     * an entry that already holds [A] stores [A, B].
     */
    public static void addCacheJunkIgnore(CacheJunkIgnoreItem cache) {
        if (!TextUtils.isEmpty(cache.toString())) {
            List<CacheJunkIgnoreItem> caches = getCacheJunkIgnoreList();
            boolean found = false;
            for (CacheJunkIgnoreItem existingCache : caches) {
                if (existingCache.equals(cache)) {
                    List<String> items = cache.getCacheTypes();
                    existingCache.cacheTypes.addAll(items);
                    found = true;
                    break;
                }
            }
            if (!found) {
                caches.add(cache);
            }
            saveCacheJunkIgnoreList(caches);
        }
    }

    /**
     * Matches on package name rather than equals and removes only the given types from the first
     * matching entry. The entry is dropped once it has no types left: removing [A] from [A, B]
     * leaves [B], and removing [B] next deletes the entry.
     */
    public static void removeCacheJunkIgnore(CacheJunkIgnoreItem cache) {
        if (TextUtils.isEmpty(cache.toString())) {
            return;
        } else {
            List<CacheJunkIgnoreItem> caches = getCacheJunkIgnoreList();
            for (CacheJunkIgnoreItem existingCache : caches) {
                if (TextUtils.equals(existingCache.getPackageName(), cache.getPackageName())) {
                    List<String> items = cache.getCacheTypes();
                    existingCache.cacheTypes.removeAll(items);
                    if (existingCache.getCacheTypes().isEmpty()) {
                        caches.remove(existingCache);
                    }
                    break;
                }
            }
            saveCacheJunkIgnoreList(caches);
        }
    }

    /**
     * Uses the same comma encoding as the system list, so a stored path must not contain a comma
     * or it will read back as two entries.
     */
    public static List<String> getAdJunkIgnoreList() {
        String value = PrefsHelper.getString("PREF_KYE_JUNK_IGNORE_LIST_AD_JUNK", "");
        List<String> result = new ArrayList<>(Arrays.asList(value.split(",")));
        if (result.size() == 1 && TextUtils.isEmpty(result.get(0))) {
            result.remove(0);
        }
        return result;
    }

    public static void addAdJunkIgnore(String adFilePath) {
        if (!TextUtils.isEmpty(adFilePath)) {
            List<String> adList = getAdJunkIgnoreList();
            adList.add(adFilePath);
            String joined = TextUtils.join(",", adList);
            PrefsHelper.setString("PREF_KYE_JUNK_IGNORE_LIST_AD_JUNK", joined);
        }
    }

    public static void removeAdJunkIgnore(String adFilePath) {
        if (TextUtils.isEmpty(adFilePath)) {
            return;
        } else {
            List<String> adList = getAdJunkIgnoreList();
            for (String item : adList) {
                if (TextUtils.equals(item, adFilePath)) {
                    adList.remove(item);
                    break;
                }
            }
            String joined = TextUtils.join(",", adList);
            PrefsHelper.setString("PREF_KYE_JUNK_IGNORE_LIST_AD_JUNK", joined);
        }
    }

    public static void setCleanSessionId(int sessionId) {
        PrefsHelper.setInt("PREF_JUNK_CLEAN_KEY_SESSION_ID", sessionId);
    }

    /**
     * Returns -1 when no session id has been stored.
     */
    public static int getCleanSessionId() {
        return PrefsHelper.getInt("PREF_JUNK_CLEAN_KEY_SESSION_ID", -1);
    }

    /**
     * Typed wrappers that fetch the store on every call, so callers need no reference to it.
     * Defaults are false for booleans, the caller's value for ints and strings, and whatever
     * PreferenceStore.getLong supplies for longs.
     */
    public static final class PrefsHelper {
        public static void setBoolean(String key, boolean value) {
            PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_junk_clean")
                    .putBoolean(key, value);
        }

        public static boolean getBoolean(String key) {
            return PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_junk_clean")
                    .getBoolean(key, false);
        }

        public static void setLong(String key, long value) {
            PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_junk_clean")
                    .putLong(key, value);
        }

        public static long getLong(String key) {
            return PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_junk_clean")
                    .getLong(key);
        }

        public static void setInt(String key, int value) {
            PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_junk_clean")
                    .putInt(key, value);
        }

        public static int getInt(String key, int defaultValue) {
            return PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_junk_clean")
                    .getInt(key, defaultValue);
        }

        public static void setString(String key, String value) {
            PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_junk_clean")
                    .putString(key, value);
        }

        public static String getString(String key, String defaultValue) {
            return PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_junk_clean")
                    .getString(key, defaultValue);
        }
    }
}
