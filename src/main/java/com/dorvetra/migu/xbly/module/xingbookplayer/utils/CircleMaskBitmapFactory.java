package com.dorvetra.migu.xbly.module.xingbookplayer.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import com.dorvetra.migu.R;

/**
 * Builds a mask the size of dp_140: the square is opaque and the inscribed circle is transparent.
 */
public class CircleMaskBitmapFactory {

    private static Bitmap createCircleBitmap(Resources resources) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 280.6 px gives i =
        // 281, so the circle has its centre and radius at 140.
        int i = (int) (resources.getDimension(R.dimen.dp_140) + 0.5f);
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Flag 1 turns on anti-aliasing, and -1 is 0xFFFFFFFF, opaque white.
        Paint paint = new Paint(1);
        paint.setColor(-1);
        float f = (float) (i / 2);
        canvas.drawCircle(f, f, f, paint);
        return createBitmap;
    }

    private static Bitmap createSquareBitmap(Resources resources) {
        int i = (int) (resources.getDimension(R.dimen.dp_140) + 0.5f);
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(1);
        paint.setColor(-1);
        canvas.drawRect(new RectF(0.0f, 0.0f, (float) i, (float) i), paint);
        return createBitmap;
    }

    /**
     * The older saveLayer overload takes raw int flags, hence the WrongConstant suppression.
     */
    @SuppressLint({"WrongConstant"})
    public static Bitmap createCircleMask(Resources resources) {
        Bitmap createSquareBitmap = createSquareBitmap(resources);
        Bitmap createCircleBitmap = createCircleBitmap(resources);
        int i = (int) (resources.getDimension(R.dimen.dp_140) + 0.5f);
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        // Above API 21 the overload without flags is used.
        if (Build.VERSION.SDK_INT > 21) {
            float f = (float) i;
            canvas.saveLayer(0.0f, 0.0f, f, f, null);
        } else {
            float f2 = (float) i;
            canvas.saveLayer(0.0f, 0.0f, f2, f2, null, 31);
        }
        canvas.drawBitmap(createCircleBitmap, 0.0f, 0.0f, paint);
        // SRC_OUT keeps the square only where the circle left the layer empty. That leaves the
        // corners opaque and the disc transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setAlpha(255);
        canvas.drawBitmap(createSquareBitmap, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        canvas.restore();
        return createBitmap;
    }
}
