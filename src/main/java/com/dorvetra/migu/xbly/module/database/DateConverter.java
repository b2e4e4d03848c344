/*
 * Converts Room values between Date and a nullable Long of epoch milliseconds, mapping null to
 * null in both directions instead of failing.
 */
package com.dorvetra.migu.xbly.module.database;

import java.util.Date;

public class DateConverter {

    @android.arch.persistence.room.TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @android.arch.persistence.room.TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
