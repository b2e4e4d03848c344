/*
 * Builds rounded GradientDrawable backgrounds, each with a stroke, using a solid fill, per-corner
 * radii or a linear colour gradient. It also draws a bitmap into a new bitmap of the same size,
 * with rounded corners and an optional border. The bitmap method reads the source through a
 * BitmapShader, so the source must stay valid until drawing is done.
 */
package com.dorvetra.migu.xbly.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;

public class DrawableUtils {

  public static GradientDrawable createRoundedDrawable(int drawStrokeWidth,
      int drawStrokeColor,
      int cornerRadius,
      int drawSolidColor) {

    GradientDrawable drawable = new GradientDrawable();

    drawable.setColor(drawSolidColor);
    drawable.setCornerRadius(cornerRadius);
    drawable.setStroke(drawStrokeWidth, drawStrokeColor);

    return drawable;
  }

  public static GradientDrawable createRadiiDrawable(int drawStrokeWidth,
      int drawStrokeColor,
      float[] radii,
      int drawSolidColor) {

    GradientDrawable drawable = new GradientDrawable();

    drawable.setGradientType(GradientDrawable.RECTANGLE);
    drawable.setColor(drawSolidColor);
    // setCornerRadii takes eight values: an x and a y radius for each corner, starting at top-left
    // and going clockwise.
    drawable.setCornerRadii(radii);
    drawable.setStroke(drawStrokeWidth, drawStrokeColor);

    return drawable;
  }

  public static GradientDrawable createGradientDrawable(int drawStrokeWidth,
      int drawStrokeColor,
      int cornerRadius,
      GradientDrawable.Orientation orientation,
      int[] colors) {

    // With no positions given, the colours are spread evenly along the orientation; for example,
    // TOP_BOTTOM puts colors[0] at the top.
    GradientDrawable drawable = new GradientDrawable(orientation, colors);

    drawable.setCornerRadius(cornerRadius);
    drawable.setStroke(drawStrokeWidth, drawStrokeColor);

    return drawable;
  }

  public static Bitmap roundBitmap(Bitmap src,
      float cornerRadius,
      @IntRange(from = 0) int strokeWidth,
      @ColorInt int strokeColor,
      boolean autoRecycle) {

    if (isInvalidBitmap(src)) {
      return null;
    }

    int width = src.getWidth();
    int height = src.getHeight();

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap output = Bitmap.createBitmap(width, height, src.getConfig());
    paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

    Canvas canvas = new Canvas(output);

    RectF rect = new RectF(0, 0, width, height);
    // Insetting by half the stroke keeps a stroke centred on the rectangle edge inside the bitmap;
    // for example, a 4 px stroke on a 100x100 bitmap draws on a rect running from 2 to 98.
    rect.inset(strokeWidth / 2f, strokeWidth / 2f);

    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

    if (strokeWidth > 0) {
      paint.setShader(null);
      paint.setColor(strokeColor);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(strokeWidth);
      paint.setStrokeCap(Paint.Cap.ROUND);
      canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    // Recycling waits until both draws are done, because the shader reads src while drawing.
    if (autoRecycle && !src.isRecycled()) {
      src.recycle();
    }

    return output;
  }

  private static boolean isInvalidBitmap(Bitmap bitmap) {
    return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
  }
}
