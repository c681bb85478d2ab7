package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the charging listeners when the power is connected: its own (the charging alert), then
 * ChargingMonitor's (the charging screen); the new charge is due its report. Back on the phone
 * (user present), the charging report shows when it is due.
 */
public final class ChargingStatusManager extends BroadcastReceiver {
    private static ChargingStatusManager instance;
    public final List<ActionTrigger> listeners = new CopyOnWriteArrayList<>();
    final UserPresentChargingTrigger userPresentTrigger = new UserPresentChargingTrigger();

    public static synchronized ChargingStatusManager getInstance() {
        if (instance == null) {
            instance = new ChargingStatusManager();
            IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            AppContext.getContext().registerReceiver(instance, filter);
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            userPresentTrigger.triggerIfNeeded();
            return;
        }
        ChargingReportManager.instance.get().onPowerConnected();
        for (ActionTrigger listener : listeners) {
            listener.tryLaunch();
        }
        for (ActionTrigger listener : ChargingMonitor.getInstance().listeners) {
            listener.tryLaunch();
        }
    }
}
