/*
 * Singleton that holds a registry of content change listeners, built from two configuration key
 * paths. It also tracks a session flag that a session end broadcast clears. markLaunchShown
 * records a placement show in two places: in the rule manager and as a timestamp in preferences.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class MainBackLauncherManager {
    public ContentRegistry<ContentChangeListener> rules;
    /**
     * Public; this class only ever clears it, when the session end broadcast arrives.
     */
    public boolean sessionActive;

    public static final class InstanceHolder {
        /**
         * Created when the holder class is first used, so the session end receiver is registered
         * at that moment.
         */
        private static final MainBackLauncherManager INSTANCE = new MainBackLauncherManager();

        public static MainBackLauncherManager getInstance() {
            return INSTANCE;
        }
    }

    MainBackLauncherManager(byte b) {
        this();
    }

    private MainBackLauncherManager() {
        // Both arrays are key paths under the same MainBackLauncher branch, one ending in Priority
        // and the other in UnConditional.
        this.rules = new ContentRegistry<>(new String[]{"Application", "ContentRecommendRule", "PlacementsB", "MainBackLauncher", "Priority"}, new String[]{"Application", "ContentRecommendRule", "PlacementsB", "MainBackLauncher", "UnConditional"});
        AppContext.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                if ("hs.app.session.SESSION_END".equals(intent.getAction())) {
                    MainBackLauncherManager.this.sessionActive = false;
                }
            }
        }, new IntentFilter("hs.app.session.SESSION_END"));
    }

    public final void addPlacement(ContentChangeListener contentChangeListener) {
        this.rules.add(contentChangeListener);
    }

    public static void markLaunchShown() {
        PlacementRuleManager.InstanceHolder.getInstance().markShown();
        // The stored value is System.currentTimeMillis, milliseconds since the epoch, saved in the
        // optimizer_main_back_launcher_placement store.
        PreferenceStore.getInstance(AppContext.getContext(), "optimizer_main_back_launcher_placement").putLong("PREF_KEY_LAST_SHOW_PLACEMENT_TIME", System.currentTimeMillis());
    }
}
