// Stand-in for Cling's ModelUtil: UPnP times ("H:MM:SS") to and from seconds.
package org.fourthline.cling.model;

import java.util.Locale;

public class ModelUtil {

    public static String toTimeString(long seconds) {
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Seconds of "H:MM:SS" (a fraction after the seconds is dropped); 0 for anything else. */
    public static long fromTimeString(String time) {
        String[] parts = time == null ? new String[0] : time.split("\\.")[0].split(":");
        if (parts.length != 3) {
            return 0;
        }
        try {
            return Long.parseLong(parts[0].trim()) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
