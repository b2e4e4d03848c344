// Stand-in for QMUI 1.x (resource helper, com.qmuiteam.qmui.util): values of theme attributes.
package com.qmuiteam.qmui.b;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

public class n {
    /** Colour of a theme attribute; 0 when the theme does not set it. */
    public static int b(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        boolean isColor = value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        return isColor ? value.data : ContextCompat.getColor(context, value.resourceId);
    }

    /** Dimension of a theme attribute in pixels; 0 when the theme does not set it. */
    public static int e(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }
}
