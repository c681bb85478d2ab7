package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the charging listeners when the power is connected: its own (the charging alert), then
 * ChargingMonitor's (the charging screen).
 */
public final class ChargingStatusManager extends BroadcastReceiver {
    private static ChargingStatusManager instance;
    public final List<ActionTrigger> listeners = new CopyOnWriteArrayList<>();

    public static synchronized ChargingStatusManager getInstance() {
        if (instance == null) {
            instance = new ChargingStatusManager();
            AppContext.getContext().registerReceiver(instance, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (ActionTrigger listener : listeners) {
            listener.tryLaunch();
        }
        for (ActionTrigger listener : ChargingMonitor.getInstance().listeners) {
            listener.tryLaunch();
        }
    }
}
