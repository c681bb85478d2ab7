package com.lorvono.boost.power.speed;

/**
 * One rate alert: whether it is due to show in this session.
 */
public final class RateAlertItem {
    public final String name;
    public boolean shouldShow;

    RateAlertItem(String name) {
        this.name = name;
    }
}
