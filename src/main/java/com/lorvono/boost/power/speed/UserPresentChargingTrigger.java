/*
 * The trigger and self-check named "UserPresentChargingReport". shouldShow requires the master
 * switch and an available ChargingReportManager. triggerIfNeeded refreshes the manager only when
 * that check passes and returns whether it did. reportState passes the same answer to its
 * callback, while refresh always refreshes.
 */
package com.lorvono.boost.power.speed;

public final class UserPresentChargingTrigger implements TriggerListener, SelfCheckable {

    @Override
    public final String getName() {
        return "UserPresentChargingReport";
    }

    @Override
    public final boolean triggerIfNeeded() {
        if (shouldShow()) {
            ChargingReportManager.instance.get().refresh();
            return true;
        }
        return false;
    }

    @Override
    public final void reportState(SelfCheckable.Callback callback) {
        callback.onResult(shouldShow());
    }

    private static boolean shouldShow() {
        if (ChargingReportSwitch.isEnabled()) {
            // The manager is asked only while the switch is on; otherwise the answer is false
            // without a query.
            return ChargingReportManager.instance.get().isAvailable();
        } else {
            return false;
        }
    }

    @Override
    public final void refresh() {
        ChargingReportManager.instance.get().refresh();
    }
}
