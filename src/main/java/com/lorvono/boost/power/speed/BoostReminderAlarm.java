/*
 * Recommends the memory boost under the name "BoostReminder", keeping the base class's checks.
 */
package com.lorvono.boost.power.speed;

/**
 * Recommends the memory boost.
 */
public final class BoostReminderAlarm extends FunctionRecommend {
    public BoostReminderAlarm() {
        super("BoostReminder", MemoryBoostActivity.class, R.string.function_memory_boost);
    }
}
