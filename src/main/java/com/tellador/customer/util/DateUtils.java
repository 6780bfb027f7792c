/*
 * Formats dates with Locale.CHINA and names weekdays from a fixed table; format and formatDate are
 * the same call.
 */
package com.tellador.customer.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text in the device's time zone.
 */
public final class DateUtils {
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    /**
     * @param pattern a SimpleDateFormat pattern; quoted or non-letter text stays as it is
     */
    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made per call, so no instance of that non-thread-safe class is
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * The weekday of the date, "周一" to "周日".
     */
    public static String getWeekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4 and index
        // 3, "周三". The calendar uses the default time zone.
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
