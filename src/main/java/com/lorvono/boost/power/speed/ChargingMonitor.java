package com.lorvono.boost.power.speed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the charging screen, which ChargingStatusManager tells when the power is
 * connected.
 */
public final class ChargingMonitor {
    private static ChargingMonitor instance;
    public final List<ActionTrigger> listeners = new CopyOnWriteArrayList<>();

    public static synchronized ChargingMonitor getInstance() {
        if (instance == null) {
            instance = new ChargingMonitor();
        }
        return instance;
    }
}
