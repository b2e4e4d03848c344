package com.dorvetra.migu.xbly.module.pay.util;

/**
 * Checks on values read from pay JSON.
 */
public class AliPayJsonUtils {

    /** True for null, blank, or the text "null". */
    public static boolean isValueEmpty(String value) {
        return value == null || value.trim().length() == 0 || "null".equals(value.trim());
    }
}
