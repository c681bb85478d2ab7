package com.lorvono.boost.power.speed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The timed actions of the work process: each registered one gets an alarm every eight hours;
 * when it fires, the action launches what it offers (when its own rule allows) or, for an exit
 * handler, its screen.
 */
public final class ActionRegistry extends BroadcastReceiver {
    static final String ACTION_ALARM = "com.lorvono.boost.power.speed.ACTION_ALARM";
    private static ActionRegistry instance;
    final List<AdViewBase> items = new CopyOnWriteArrayList<>();

    public static synchronized ActionRegistry getInstance() {
        if (instance == null) {
            instance = new ActionRegistry(AppContext.getContext());
        }
        return instance;
    }

    ActionRegistry(Context context) {
        context.registerReceiver(this, new IntentFilter(ACTION_ALARM));
    }

    public synchronized void register(AdViewBase item) {
        items.add(item);
        Context context = AppContext.getContext();
        Intent intent = new Intent(ACTION_ALARM).setPackage(context.getPackageName()).putExtra("index", items.size() - 1);
        PendingIntent alarm = PendingIntent.getBroadcast(context, items.size() - 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long interval = 8 * AlarmManager.INTERVAL_HOUR;
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + interval, interval, alarm);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int index = intent.getIntExtra("index", -1);
        if (index < 0 || index >= items.size()) {
            return;
        }
        AdViewBase item = items.get(index);
        Analytics.logEvent("Alarm_Fired", "Type", item.getContentType());
        if (item instanceof ActionTrigger) {
            ((ActionTrigger) item).tryLaunch();
        } else if (item instanceof AppExitHandler) {
            ((AppExitHandler) item).exit();
        }
    }
}
