/*
 * Reads and writes simple values in one app-private SharedPreferences file named "mgxb", fetched
 * through getPreferences on each call. Each write makes its own editor and calls commit, which
 * blocks until the write is stored. Getters fall back to 0, 0L or "" for absent keys, and the
 * boolean pair catches and prints exceptions instead of throwing.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceUtil {

    /**
     * 获取sharedPreferences实例
     *
     * @param context 上下文
     * @return
     */
    private static SharedPreferences getPreferences(Context context) {
        SharedPreferences result = context.getSharedPreferences("mgxb", Context.MODE_PRIVATE);
        return result;
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static int getInt4(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        // A key stored under another type makes getInt throw ClassCastException; there is no catch
        // here, unlike getBoolean.
        return sp.getInt(key, 0);
    }

    public static String getString4(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        return sp.getString(key, "");
    }

    public static String getStringWithDefault(Context context, String key, String e) {
        // A null or empty e is replaced by "", so a missing key gives "" rather than null.
        String empty = "";
        if (!TextUtils.isEmpty(e)) {
            empty = e;
        }
        SharedPreferences sp = getPreferences(context);
        return sp.getString(key, empty);
    }

    public static long getLong4(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        return sp.getLong(key, 0L);
    }

    /**
     * 清空所有偏好设置
     * @param context 上下文
     */
    public static void clearAll(Context context) {
        SharedPreferences sp = getPreferences(context);
        // Removes every key in the mgxb file, not only those written through this class.
        sp.edit().clear().commit();
    }

    /**
     * get boolean value from shared preference
     *
     * @param ctx
     * @param key
     * @param defValue
     */
    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        // Starts from defValue so both a missing key and an exception, such as a value stored
        // under another type, return it.
        boolean ret = defValue;
        try {
            SharedPreferences sp = getPreferences(ctx);
            if (sp != null) {
                ret = sp.getBoolean(key, ret);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * store boolean value to shared preference
     *
     * @param ctx
     * @param key
     * @param value
     */
    public static void putBoolean(Context ctx, String key, boolean value) {
        try {
            SharedPreferences sp = getPreferences(ctx);
            // A failed write is only printed, so callers can't tell it from success.
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean(key, value);
                editor.commit();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
