/*
 * Thin wrappers around SimpleDateFormat that parse and format dates, creating a fresh formatter
 * with the default locale on each call.
 */
package com.dorvetra.migu.xbly.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static java.util.Date parseDate (String format, String dateStr){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // Starts as the current time, so an unparseable string yields now rather than null.
        java.util.Date time = new java.util.Date();
        try {
            time = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String formatDate(String format, java.util.Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static String formatCalendar(Calendar calendar, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String formatMillis(long millis, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The long is boxed and formatted as epoch milliseconds.
        return simpleDateFormat.format(millis);
    }


}
