/*
 * Reads and writes simple values in a private SharedPreferences file named "popuptask". Every
 * write uses commit, which saves to disk before returning. Getters without a default argument fall
 * back to 0, 0L or the empty string when a key is missing. The boolean accessors and remove3 catch
 * exceptions and print or drop them instead of throwing.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PopupTaskPrefs {
    private static SharedPreferences getPreferences(Context activity) {
        return activity.getSharedPreferences("popuptask", Context.MODE_PRIVATE);
    }

    public static void putInt(Context activity, String key, int value) {
        SharedPreferences preference = getPreferences(activity);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(Context activity, String key, String value) {
        SharedPreferences preference = getPreferences(activity);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getInt3(Context activity, String key) {
        return getPreferences(activity).getInt(key, 0);
    }

    public static String getString3(Context activity, String key) {
        return getPreferences(activity).getString(key, "");
    }

    public static String getStringOrDefault(Context activity, String key, String defaultVal) {
        // A null or empty default becomes the empty string, so with a default of null a missing
        // key returns "" rather than null.
        defaultVal = !TextUtils.isEmpty(defaultVal) ? defaultVal : "";
        return getPreferences(activity).getString(key, defaultVal);
    }

    public static boolean getBoolean(Context activity, String key, boolean defaultValue) {
        {
            try {
                SharedPreferences preference = getPreferences(activity);
                // On any exception the method falls through to return defaultValue, so callers
                // always get a value.
                if (preference != null)
                    return preference.getBoolean(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static void putBoolean(Context activity, String key, boolean value) {
        try {
            SharedPreferences preference = getPreferences(activity);
            if (preference != null) {
                SharedPreferences.Editor editor = preference.edit();
                editor.putBoolean(key, value);
                // Write failures are only printed; the caller cannot tell that the value was not
                // saved.
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putLong(Context activity, String key, long value) {
        SharedPreferences preference = getPreferences(activity);
        SharedPreferences.Editor editor = preference.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong3(Context activity, String key) {
        return getPreferences(activity).getLong(key, 0L);
    }

    public static void clearAll(Context activity) {
        // Removes every key in the popuptask file only, leaving other preference files untouched.
        getPreferences(activity).edit().clear().commit();
    }


    public static void remove3(Context activity, String key) {
        SharedPreferences preference = getPreferences(activity);

        try {
            SharedPreferences.Editor editor = preference.edit();
            // Exceptions here are swallowed silently, so a failed removal leaves the key in place
            // without notice.
            editor.remove(key).commit();
        } catch (Exception e) {

        }
    }


}
