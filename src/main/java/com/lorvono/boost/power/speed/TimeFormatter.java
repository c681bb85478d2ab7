package com.lorvono.boost.power.speed;

import java.util.Calendar;

/**
 * Calendar-day arithmetic in the device's time zone.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** The start of the day of the given time. */
    public static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Calendar days from the given time to today: 0 for today, 1 for yesterday. */
    public static boolean isToday(long time) {
        return getDayStart(time) == getDayStart(System.currentTimeMillis());
    }

    public static int getDaysSince(long time) {
        return (int) Math.round((getDayStart(System.currentTimeMillis()) - getDayStart(time)) / 86400000.0);
    }
}
