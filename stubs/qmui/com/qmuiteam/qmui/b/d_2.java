// Stand-in for QMUI 1.x (device helper, com.qmuiteam.qmui.util): ROM checks from Build.
package com.qmuiteam.qmui.b;

import android.os.Build;

public class d_2 {
    /** True on a Xiaomi (MIUI) device. */
    public static boolean i() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** True on a Meizu (Flyme) device. */
    public static boolean b() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER)
                || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }
}
