package com.elvevik.fenvolin.util;

import java.util.Calendar;

/** Calendar days between two times. */
public class DateUtil {

    /** Days from the day of from to the day of to: today 23:59 to tomorrow 00:01 is 1. */
    public static int getDayDiff(long from, long to) {
        // Rounded, since a day-light saving day is an hour short or long.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24 * 3600 * 1000.0));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
