// Stand-in for QMUI 1.x (drawable helper, com.qmuiteam.qmui.util): bitmap from a view.
package com.qmuiteam.qmui.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class g_2 {
    /** Draws the view into a bitmap scaled by scale; null when the view has no size. */
    public static Bitmap a(View view, float scale) {
        int width = (int) (view.getWidth() * scale);
        int height = (int) (view.getHeight() * scale);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }
}
