/*
 * Collects device facts: CPU core count, subscriber ID, model, locale, OS version, network extra
 * info, total memory and music volume. Most getters return an empty string or a sentinel such as
 * -1 or 1 instead of throwing. Total memory comes from ActivityManager on API 16 and later;
 * otherwise it comes from parsing the MemTotal line of /proc/meminfo with the two private
 * byte-level parsers. isHighMemoryDevice builds on that value.
 */
package com.dorvetra.migu.xbly.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dorvetra.migu.xbly.home.XbApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 设备信息获取工具类.
 */
public class DeviceUtils {

    private static final int INVALID_VALUE = -1;

    /**
     * Returns the number of cpu cores.
     */
    public static int getCpuCount() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter());
            // Counts the directory entries accepted by CpuDirFilter; if listing fails and yields a
            // null array, the catch reports a single core.
            return files.length;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Returns the SubscriberId(IMSI).
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSubscriberId(Context context) {
        TelephonyManager tm = (TelephonyManager)(context.getSystemService(Context.TELEPHONY_SERVICE));
        // Falls back to an empty string only when the telephony service is absent.
        return tm != null ? tm.getSubscriberId() : "";
    }

    public static String getDeviceModel() {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER);
        sb.append('_');
        // Gives MANUFACTURER_MODEL.
        sb.append(Build.MODEL);

        final String s = sb.toString();

        return (sb.length() > 0) ? s : "";
    }

    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }

        Locale locale = context.getResources().getConfiguration().locale;
        StringBuilder sb = new StringBuilder();
        sb.append(locale.getLanguage());
        sb.append('_');
        // Produces language_country, for example en_US; an empty country gives en_.
        sb.append(locale.getCountry());

        final String s = sb.toString();
        return (sb.length() > 0) ? s : "";
    }

    public static String getOsVersion() {
        StringBuilder sb = new StringBuilder();
        sb.append("android_");
        sb.append(Build.VERSION.RELEASE);

        final String s = sb.toString();
        return (sb.length() > 0) ? s : "";
    }

    public static String getNetworkExtraInfo(Context context) {
        if (context == null) {
            return "";
        }

        String networkExtraInfo = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo
                    = connectivityManager.getActiveNetworkInfo();
            // When no network is active, the null info throws here and the catch leaves the empty
            // string.
            networkExtraInfo = activeNetworkInfo.getExtraInfo();
        } catch (Exception e) {

        }

        return (networkExtraInfo != null) ? networkExtraInfo : "";
    }


    public static long getTotalMemory(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(outInfo);
            // totalMem is already in bytes.
            return (outInfo != null) ? outInfo.totalMem : -1;
        } else {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream("/proc/meminfo");
                try {
                    // MemTotal is reported in kilobytes, hence the factor of 1024.
                    return 1024L * parseMemInfoField("MemTotal", inputStream);
                } finally {
                    inputStream.close();
                }
            } catch (IOException e) {
                return -1;
            }
        }
    }

    public static boolean isHighMemoryDevice(){
        LogUtil.infoWithTag("DeviceUtils","totalmemory="+getTotalMemory(XbApplication.getInstance()));
        // Requires Lollipop or newer and at least 3.5E9 bytes of RAM; the long is compared as a
        // double.
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (DeviceUtils.getTotalMemory(XbApplication.getInstance()) >= 3.5E9)){
            return true;
        }
        return false;
    }

    private static int parseMemInfoField(String key, FileInputStream inputStream) {
        try {
            byte[] buf = new byte[1024];
            // Only this single read of up to 1024 bytes is searched, so the key must appear within
            // it.
            int len = inputStream.read(buf);
            for (int i = 0; i < len; ++i) {
                // Matching starts only at the beginning of the buffer or right after a newline,
                // comparing the key byte by byte; once every character matches, the number after
                // it is parsed. For example, "MemTotal:   3891234 kB" yields 3891234.
                if (buf[i] == '\n' || i == 0) {
                    // Next line is a field
                    if (buf[i] == '\n') {
                        ++i;
                    }

                    int j = 0;
                    for (; i + j < len; ++j) {
                        if (buf[i + j] != key.charAt(j)) {
                            break;
                        } else if (j == key.length() - 1) {
                            return parseDigits(buf, i + j);
                       }
                    }
                }
            }
        } catch (IOException e) {
            return INVALID_VALUE;
        } catch (NumberFormatException e) {
            return INVALID_VALUE;
        }

        return INVALID_VALUE;
    }

    private static int parseDigits(byte[] buf, int start) {
        int i = start;
        for (; i < buf.length; ++i) {
            if (buf[i] == '\n') {
                break;
            }

            // Skips the colon and spaces; reaching a newline first means the line has no number.
            if (buf[i] < '0' || buf[i] > '9') {
                continue;
            }

            int j = i + 1;
            for (; j < buf.length; ++j) {
                if (buf[j] < '0' || buf[j] > '9') {
                    break;
                }
            }

            // The deprecated hibyte constructor maps each byte to a char with high byte 0, which
            // is enough for ASCII digits. A run too long for an int makes parseInt throw
            // NumberFormatException, which the caller catches.
            return Integer.parseInt(new String(buf, 0, i, j - i));

        }

        return INVALID_VALUE;
    }

    public static int getMusicVolume(){
        AudioManager audioManager = (AudioManager) XbApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Returns the current volume index of the music stream, not a percentage.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return currentVolume;
    }

    public static boolean isLowEnd() {
        return false;
    }
}
