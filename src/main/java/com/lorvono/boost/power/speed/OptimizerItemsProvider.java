/*
 * Builds the ordered list of feature entries for the optimizer screen, each with an icon, a title
 * and a badge flag. Resources and preference keys come from maps keyed by item id. Which entries
 * appear depends on the SDK level, on feature switches and on a flavor check. Only the app locker
 * (id 2) and notification organizer (id 4) entries can show a badge. getItems hands out a copy of
 * the stored list.
 */
package com.lorvono.boost.power.speed;

import android.os.Build;

import com.lorvono.boost.power.speed.OptimizerListAdapter.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OptimizerItemsProvider {
    /**
     * Maps item ids to vector drawable ids; the same ids key the other maps and become
     * ListItem.id.
     */
    private Map<Integer, Integer> iconResIds = new HashMap<Integer, Integer>() {
        {
            put(2, R.drawable.av);
            put(4, R.drawable.ml);
            put(7, R.drawable.fi);
            put(8, R.drawable.bh);
            // Id 10 is in the maps only when ScanFilesFeature is enabled. The constructor checks
            // the same flag before calling get(10); otherwise unboxing the null result would
            // throw.
            if (ScanFilesFeature.isEnabled()) {
                put(10, R.drawable.nw);
            }
            put(11, R.drawable.ek);
            put(12, R.drawable.we);
            put(13, R.drawable.fa);
            put(14, R.drawable.ou);
            put(16, R.drawable.ag);
            put(19, R.drawable.vl);
        }
    };
    /**
     * Filled once, at the end of the constructor.
     */
    public List<ListItem> items = new ArrayList<>();
    /**
     * One preference key per item id under the same keys as clickedPrefKeys; id 10 is present only
     * when ScanFilesFeature is enabled.
     */
    public Map<Integer, String> textColorPrefKeys = new HashMap<Integer, String>() {
        {
            put(2, "PREF_KEY_APP_LOCKER_TEXT_RED_COLOR_CLICKED");
            put(4, "PREF_KEY_NOTIFICATION_ORGANIZER_TEXT_RED_COLOR_CLICKED");
            put(7, "PREF_KEY_GAME_BOOST_TEXT_RED_COLOR_CLICKED");
            put(8, "PREF_KEY_BATTERY_SAVER_TEXT_RED_COLOR_CLICKED");
            if (ScanFilesFeature.isEnabled()) {
                put(10, "PREF_KEY_SCAN_FILES_TEXT_RED_COLOR_CLICKED");
            }
            put(11, "PREF_KEY_DATA_MONITOR_TEXT_RED_COLOR_CLICKED");
            put(12, "PREF_KEY_WHO_STEAL_MY_DATA_TEXT_RED_COLOR_CLICKED");
            put(13, "PREF_KEY_FEED_BACK_TEXT_RED_COLOR_CLICKED");
            put(14, "PREF_KEY_SETTINGS_TEXT_RED_COLOR_CLICKED");
            put(16, "PREF_KEY_ABOUT_TEXT_RED_COLOR_CLICKED");
            put(19, "PREF_KEY_CALL_ASSISTANT_TEXT_RED_COLOR_CLICKED");
        }
    };
    public ThemedActivity context;
    /**
     * The constructor reads the keys for ids 2 and 4 from the optimizer_main store to decide
     * whether those entries show a badge.
     */
    public Map<Integer, String> clickedPrefKeys = new HashMap<Integer, String>() {
        {
            put(2, "PREF_KEY_APP_LOCKER_RED_DOT_CLICKED");
            put(4, "PREF_KEY_NOTIFICATION_ORGANIZER_RED_DOT_CLICKED");
            put(7, "PREF_KEY_GAME_BOOST_RED_DOT_CLICKED");
            put(8, "PREF_KEY_BATTERY_SAVER_RED_DOT_CLICKED");
            if (ScanFilesFeature.isEnabled()) {
                put(10, "PREF_KEY_SCAN_FILES_RED_DOT_CLICKED");
            }
            put(11, "PREF_KEY_DATA_MONITOR_RED_DOT_CLICKED");
            put(12, "PREF_KEY_WHO_STEAL_MY_DATA_RED_DOT_CLICKED");
            put(13, "PREF_KEY_FEED_BACK_RED_DOT_CLICKED");
            put(14, "PREF_KEY_SETTINGS_RED_DOT_CLICKED");
            put(16, "PREF_KEY_ABOUT_RED_DOT_CLICKED");
            put(19, "PREF_KEY_CALL_ASSISTANT_RED_DOT_CLICKED");
        }
    };
    /**
     * Values are typed Object so an entry may hold either a string resource id or literal text, as
     * resolveTitle accepts both.
     */
    private Map<Integer, Object> titleResIds = new HashMap<Integer, Object>() {
        {
            put(2, R.string.a5a);
            put(4, R.string.dl);
            put(7, R.string.a5f);
            put(8, R.string.a5b);
            if (ScanFilesFeature.isEnabled()) {
                put(10, R.string.t3);
            }
            put(11, R.string.a5c);
            put(12, R.string.a5d);
            put(13, R.string.a5e);
            put(14, R.string.a5j);
            put(16, R.string.a5_);
            put(19, R.string.t1);
        }
    };

    /**
     * Entries are appended in display order by id: 2, 4, 19, 10, 7, 11, 12, 13, 14, 16. Of these,
     * 4, 19, 10, 11 and 12 depend on a condition.
     */
    public OptimizerItemsProvider(ThemedActivity themedActivity) {
        this.context = themedActivity;
        // Built in a local list and copied into items only once complete.
        List<ListItem> arrayList = new ArrayList<>();
        PreferenceStore mainPrefs = PreferenceStore.getInstance(this.context, "optimizer_main");
        boolean isLiteFlavor = false;
        // The app locker badge shows only while both its clicked key and the app lock guide viewed
        // flag are false; either one being true hides it.
        boolean showAppLockBadge = !(mainPrefs.getBoolean(this.clickedPrefKeys.get(2), false) || PreferenceStore.getInstance(this.context, "optimizer_app_lock_ui").getBoolean("PREF_KEY_APP_LOCK_GUIDE_HAVE_VIEWED", false));
        arrayList.add(new ListItem(this.iconResIds.get(2), resolveTitle(this.titleResIds.get(2)), 2, showAppLockBadge));
        // The notification organizer entry is added only on API 18 or later.
        if (Build.VERSION.SDK_INT >= 18) {
            int iconRes = this.iconResIds.get(4);
            String title = resolveTitle(this.titleResIds.get(4));
            boolean organizerClicked = mainPrefs.getBoolean(this.clickedPrefKeys.get(4), false);
            arrayList.add(new ListItem(iconRes, title, 4, !organizerClicked));
        }
        if (CallAssistantFeature.isEnabled()) {
            // The map entries for id 19 are unconditional, so this lookup always finds a value
            // once the feature is on.
            arrayList.add(new ListItem(this.iconResIds.get(19), resolveTitle(this.titleResIds.get(19)), 19, false));
        }
        if (ScanFilesFeature.isEnabled()) {
            arrayList.add(new ListItem(this.iconResIds.get(10), resolveTitle(this.titleResIds.get(10)), 10, false));
        }
        arrayList.add(new ListItem(this.iconResIds.get(7), resolveTitle(this.titleResIds.get(7)), 7, false));
        // Both sides are string constants, so the result is fixed. "cleanJaguar" matches neither
        // name, so isLiteFlavor stays false and ids 11 and 12 are added.
        if ("cleanJaguar".equals("securityHorseLite") || "cleanJaguar".equals("cleanHorseLite")) {
            isLiteFlavor = true;
        }
        if (!isLiteFlavor) {
            arrayList.add(new ListItem(this.iconResIds.get(11), resolveTitle(this.titleResIds.get(11)), 11, false));
            arrayList.add(new ListItem(this.iconResIds.get(12), resolveTitle(this.titleResIds.get(12)), 12, false));
        }
        arrayList.add(new ListItem(this.iconResIds.get(13), resolveTitle(this.titleResIds.get(13)), 13, false));
        arrayList.add(new ListItem(this.iconResIds.get(14), resolveTitle(this.titleResIds.get(14)), 14, false));
        arrayList.add(new ListItem(this.iconResIds.get(16), resolveTitle(this.titleResIds.get(16)), 16, false));
        this.items.addAll(arrayList);
    }

    // Titles are either string resource ids or plain strings.
    private static String resolveTitle(Object obj) {
        if (obj instanceof Integer) {
            return BitmapUtils.getString((Integer) obj);
        }
        return (String) obj;
    }

    /**
     * A new list is returned on each call, so adding or removing entries does not touch items; the
     * ListItem objects themselves are shared.
     */
    public final List<ListItem> getItems() {
        return new ArrayList<>(this.items);
    }
}
