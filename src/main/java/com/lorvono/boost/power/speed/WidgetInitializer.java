/*
 * For each widget provider of this package that has widgets placed, sends that provider an update
 * broadcast listing its widget ids, so the widgets redraw at start.
 */
package com.lorvono.boost.power.speed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

/**
 * Asks each home-screen widget of the app to draw itself anew at the start.
 */
public final class WidgetInitializer {
    private WidgetInitializer() {
    }

    public static void init() {
        Context context = AppContext.getContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProvidersForPackage(context.getPackageName(), null)) {
            int[] ids = manager.getAppWidgetIds(info.provider);
            if (ids.length > 0) {
                // setComponent addresses the broadcast to this one provider, and the ids extra
                // names which of its widgets to update.
                context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }
}
