// Stand-in for QMUI 1.x (display helper, com.qmuiteam.qmui.util): sizes read from the real Context.
package com.qmuiteam.qmui.b;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class f_2 {
    /** Density of the system display metrics. */
    public static final float a = Resources.getSystem().getDisplayMetrics().density;

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Density of the context's display metrics. */
    public static float b(Context context) {
        return metrics(context).density;
    }

    /** Screen width in pixels. */
    public static int c(Context context) {
        return metrics(context).widthPixels;
    }

    /** Screen height in pixels. */
    public static int d(Context context) {
        return metrics(context).heightPixels;
    }

    /** Status-bar height in pixels, from the framework's status_bar_height dimen (0 if none). */
    public static int h(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
