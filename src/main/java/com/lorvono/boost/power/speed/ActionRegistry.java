/*
 * Registers itself for a broadcast scoped to this package, and sets an inexact repeating alarm
 * every eight hours only when no matching PendingIntent exists yet. Each alarm walks the
 * registered items in order. An ActionTrigger that launches ends the walk. An AppExitHandler is
 * asked asynchronously, and the walk goes on from the same iterator only if it declines. Items of
 * neither kind are skipped.
 */
package com.lorvono.boost.power.speed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The timed actions of the work process: one alarm every eight hours, kept across the process's
 * starts, asks the registered actions in turn and stops at the first that launches what it offers
 * (an exit handler is asked whether to exit first, with no app left).
 */
public final class ActionRegistry extends BroadcastReceiver {
    static final String ACTION_ALARM = "com.lorvono.boost.power.speed.ACTION_ALARM";
    private static ActionRegistry instance;
    final List<AdViewBase> items = new CopyOnWriteArrayList<>();

    /**
     * Creates the single instance with the application context on the first call; the method is
     * synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized ActionRegistry getInstance() {
        if (instance == null) {
            instance = new ActionRegistry(AppContext.getContext());
        }
        return instance;
    }

    ActionRegistry(Context context) {
        context.registerReceiver(this, new IntentFilter(ACTION_ALARM));
        Intent intent = new Intent(ACTION_ALARM).setPackage(context.getPackageName());
        // With FLAG_NO_CREATE the call returns null when no such PendingIntent exists, so an alarm
        // set by an earlier start of the process is not set again and keeps its timing.
        if (PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) == null) {
            // Eight times 3,600,000 ms gives 28,800,000 ms, and the first alarm fires one interval
            // after now.
            long interval = 8 * AlarmManager.INTERVAL_HOUR;
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                    System.currentTimeMillis() + interval, interval, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
    }

    public synchronized void register(AdViewBase item) {
        items.add(item);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The copy-on-write iterator is a snapshot, so items registered during a walk join only
        // the next alarm.
        ask(items.iterator());
    }

    private void ask(final Iterator<AdViewBase> iterator) {
        while (iterator.hasNext()) {
            final AdViewBase item = iterator.next();
            if (item instanceof ActionTrigger) {
                if (((ActionTrigger) item).tryLaunch()) {
                    Analytics.logEvent("Alarm_Fired", "Type", item.getContentType());
                    return;
                }
            } else if (item instanceof AppExitHandler) {
                ((AppExitHandler) item).checkAndExit(null, new AppExitHandler.ExitCallback() {
                    @Override
                    public void onResult(boolean shouldExit) {
                        if (shouldExit) {
                            Analytics.logEvent("Alarm_Fired", "Type", item.getContentType());
                            ((AppExitHandler) item).exit();
                        } else {
                            // Goes on with the item after this handler, since the iterator has
                            // already passed it.
                            ask(iterator);
                        }
                    }
                });
                // The callback may come later, so this call returns at once and the rest of the
                // walk continues inside onResult.
                return;
            }
        }
    }
}
