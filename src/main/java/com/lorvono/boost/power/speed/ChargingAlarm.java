package com.lorvono.boost.power.speed;

/**
 * The charging promo of the timed actions: the charging screen that offers charging protection,
 * under the same limits as the one that the power connect shows.
 */
public final class ChargingAlarm extends ChargingTrigger {
}
