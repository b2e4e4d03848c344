/*
 * Builds a square mask bitmap, dp_140 rounded to whole pixels on each side, that is opaque white
 * outside an inscribed circle and transparent inside it. createCircleMask first draws a white
 * circle into an offscreen layer. It then draws a white square over it with SRC_OUT, which keeps
 * the source only where the destination is empty, and restore composites the layer onto the
 * result.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import com.dorvetra.migu.R;

public class CircleMaskBitmapFactory {

    private static Bitmap createCircleBitmap(Resources resources) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 280.6 px gives a size
        // of 281, so the circle has its centre and radius at 140.
        int size = (int) (resources.getDimension(R.dimen.dp_140) + 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        float radius = size / 2;
        canvas.drawCircle(radius, radius, radius, paint);
        return bitmap;
    }

    private static Bitmap createSquareBitmap(Resources resources) {
        // Uses the same rounding as the other two methods, so all three bitmaps match pixel for
        // pixel when composited at 0,0.
        int size = (int) (resources.getDimension(R.dimen.dp_140) + 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(new RectF(0.0f, 0.0f, size, size), paint);
        return bitmap;
    }

    @SuppressLint({"WrongConstant"})
    public static Bitmap createCircleMask(Resources resources) {
        Bitmap square = createSquareBitmap(resources);
        Bitmap circle = createCircleBitmap(resources);
        int size = (int) (resources.getDimension(R.dimen.dp_140) + 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        // SDKs newer than Lollipop take the saveLayer overload without flags, while older ones
        // pass ALL_SAVE_FLAG; either way the layer covers the whole bitmap.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            canvas.saveLayer(0.0f, 0.0f, size, size, null);
        } else {
            canvas.saveLayer(0.0f, 0.0f, size, size, null, Canvas.ALL_SAVE_FLAG);
        }
        canvas.drawBitmap(circle, 0.0f, 0.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setAlpha(255);
        canvas.drawBitmap(square, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        canvas.restore();
        return bitmap;
    }
}
