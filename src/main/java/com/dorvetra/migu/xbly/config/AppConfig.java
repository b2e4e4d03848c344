/*
 * Reads key-value settings from a fixed file on external storage into static fields when the class
 * initialises. Two Properties objects are loaded from the same file: the first decides only
 * debugMode, and the second supplies the server URLs, pid and numeric fields. Each object is read
 * at most once. A later load call re-reads only an object that is still null, for example because
 * the file was absent, and then reapplies all settings.
 */
package com.dorvetra.migu.xbly.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class AppConfig {
    /**
     * 通用配置，debug属性，总开关.
     */
    private static Properties primaryProperties;

    /**
     * 特殊配置，其它...
     */
    private static Properties secondaryProperties;

    public static boolean debugMode = false;

    public static boolean enabled = false;

    public static int preRelease;

    public static int index;

    public static int isTest; // 是否测试环境

    public static String serverUrlPrefix = "";

    public static String serverUrlWeb = "";

    public static String serverUrlLog = "";

    public static String serverHostJson = "";

    public static String pid;

    static {
        // Failures are printed and swallowed, so the class still initialises with its defaults.
        try {
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        if (primaryProperties == null) {
            File file = new File("/sdcard/dbxb");
            if (file != null && file.exists()) {
                primaryProperties = new Properties();
                // The outer catch handles an IOException from close(). After a read error the
                // object stays non-null but partly or wholly empty, so it is never reloaded.
                try {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        primaryProperties.load(fis);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fis != null) {
                            fis.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (secondaryProperties == null) {
            File file = new File("/sdcard/dbxb");
            if (file != null && file.exists()) {
                secondaryProperties = new Properties();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    secondaryProperties.load(fis);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // All three steps share one try, so an exception in a later step keeps the earlier
        // assignments and skips the rest.
        try {
            applyDebugFlag();
            applyServerUrls();
            applyNumericSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void applyDebugFlag() {
        // Only the value "1" for key a sets the flag, and nothing here resets it to false.
        if (primaryProperties != null && "1".equals(primaryProperties.getProperty("a"))) {
            debugMode = true;
        }
    }

    private static void applyServerUrls() {
        if (secondaryProperties != null) {
            // A missing key makes getProperty return null, which replaces the empty-string
            // default. Only pid has a fallback.
            serverUrlPrefix = secondaryProperties.getProperty("SERVER_URL_PREFIX");
            serverUrlWeb = secondaryProperties.getProperty("SERVER_URL_WEB");
            serverUrlLog = secondaryProperties.getProperty("SERVER_URL_LOG");
            serverHostJson = secondaryProperties.getProperty("SERVER_HOST_JOSN");
            pid = secondaryProperties.getProperty("pid", "0000");
        }
    }

    private static void applyNumericSettings() {
        if (secondaryProperties != null) {
            // A missing preRelease keeps its current value, which is 0 on first load. Values are
            // trimmed, so " 3 " parses as 3.
            preRelease = Integer.valueOf(secondaryProperties.getProperty("preRelease", String.valueOf(preRelease)).trim());
            // index and isTest have no fallback. A missing key throws NullPointerException on
            // trim, and a non-numeric value throws NumberFormatException. Both are caught in load
            // and leave any later field here unset.
            index = Integer.valueOf(secondaryProperties.getProperty("index").trim());
            isTest = Integer.valueOf(secondaryProperties.getProperty("isTest").trim());
        }
    }
}
