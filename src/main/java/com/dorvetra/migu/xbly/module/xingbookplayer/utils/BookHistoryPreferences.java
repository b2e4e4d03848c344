package com.dorvetra.migu.xbly.module.xingbookplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Static helpers over the private "bookHistory" preferences file. Every write uses commit(), which
 * blocks the calling thread, and its result is ignored.
 */
public class BookHistoryPreferences {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("bookHistory", 0);
    }

    public static void putInt(Context context, String str, int i) {
        getPreferences(context).edit().putInt(str, i).commit();
    }

    public static void putString(Context context, String str, String str2) {
        getPreferences(context).edit().putString(str, str2).commit();
    }

    public static int getInt(Context context, String str) {
        // A missing key reads as 0, the same as a stored 0.
        return getPreferences(context).getInt(str, 0);
    }

    public static String getString(Context context, String str) {
        // A missing key reads as "", the same as a stored empty string.
        return getPreferences(context).getString(str, "");
    }

    public static String getStringWithDefault(Context context, String str, String defaultValue) {
        // A null or empty default becomes "", so a missing key never yields null.
        if (TextUtils.isEmpty(defaultValue)) {
            defaultValue = "";
        }
        return getPreferences(context).getString(str, defaultValue);
    }

    /**
     * Any exception, such as the key holding a non-boolean, is printed, and the caller's default z
     * is returned.
     */
    public static boolean getBoolean(Context context, String str, boolean z) {
        try {
            SharedPreferences preferences = getPreferences(context);
            if (preferences != null) {
                z = preferences.getBoolean(str, z);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    /**
     * Failures are printed and dropped, so the caller cannot tell whether the write happened.
     */
    public static void putBoolean(Context context, String str, boolean z) {
        try {
            SharedPreferences preferences = getPreferences(context);
            if (preferences != null) {
                preferences.edit().putBoolean(str, z).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putLong(Context context, String str, long j) {
        getPreferences(context).edit().putLong(str, j).commit();
    }

    public static long getLong(Context context, String str) {
        return getPreferences(context).getLong(str, 0);
    }

    /**
     * Wipes every key in bookHistory, not just one book's entries.
     */
    public static void clearAll(Context context) {
        getPreferences(context).edit().clear().commit();
    }

    /**
     * Errors are swallowed silently.
     */
    public static void remove(Context context, String str) {
        SharedPreferences preferences = getPreferences(context);
        try {
            //noinspection ResultOfMethodCallIgnored
            preferences.edit().remove(str).commit();
        } catch (Exception e) {
        }
    }
}
