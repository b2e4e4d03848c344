/*
 * Provides static wrappers over the private SharedPreferences file named bookHistory. Every call
 * fetches the preferences from the given Context, and every write uses commit, so it finishes on
 * the calling thread before returning. Reads fall back to 0 for numbers and to an empty string for
 * text. The boolean accessors and remove catch exceptions instead of throwing.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class BookHistoryPreferences {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("bookHistory", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        // A null or empty default is turned into an empty string, so a missing key yields an empty
        // string here rather than null.
        if (TextUtils.isEmpty(defaultValue)) {
            defaultValue = "";
        }
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * Any exception, such as the key holding a non-boolean, is printed, and the caller's defaultValue
     * is returned.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        try {
            SharedPreferences preferences = getPreferences(context);
            if (preferences != null) {
                defaultValue = preferences.getBoolean(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        try {
            SharedPreferences preferences = getPreferences(context);
            if (preferences != null) {
                // The result of commit is dropped, and any exception is printed and not passed on.
                preferences.edit().putBoolean(key, value).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, 0);
    }

    public static void clearAll(Context context) {
        // Removes every key in the bookHistory file in one committed edit.
        getPreferences(context).edit().clear().commit();
    }

    public static void remove(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        try {
            //noinspection ResultOfMethodCallIgnored
            preferences.edit().remove(key).commit();
        } catch (Exception e) {
        }
    }
}
