package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shortcuts on the launcher (the icon's long press): each registered function gets one,
 * as many as the launcher takes, in the order registered; tapped, it opens its screen.
 */
public final class ShortcutRegistry {
    private static ShortcutRegistry instance;
    final List<AdViewBase> items = new ArrayList<>();

    public static synchronized ShortcutRegistry getInstance() {
        if (instance == null) {
            instance = new ShortcutRegistry();
        }
        return instance;
    }

    public synchronized void register(AdViewBase item) {
        items.add(item);
        if (Build.VERSION.SDK_INT < 25) {
            return;
        }
        Context context = AppContext.getContext();
        ShortcutManager manager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        for (AdViewBase each : items) {
            if (each instanceof FunctionRecommend && shortcuts.size() < manager.getMaxShortcutCountPerActivity()) {
                shortcuts.add(((FunctionRecommend) each).createShortcut(context));
            }
        }
        manager.setDynamicShortcuts(shortcuts);
    }
}
