/*
 * Draws the ImageView's content through a rounded-rectangle clip sized to the whole view, and
 * skips the clip when no positive radius is set. The Path and RectF are reused across draws, so
 * onDraw allocates nothing.
 */
package com.dorvetra.migu.xbly.module.dynamic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to rounded corners.
 */
public class SelectableRoundedImageView extends ImageView {
    private float cornerRadius;
    private float borderWidth;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Radius of all four corners, in pixels. */
    public void setCornerRadiPix(float radius) {
        cornerRadius = radius;
        // invalidate triggers a redraw, so the new radius applies at once.
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The bounds cover the full view, padding included, so the corners round the view's edge
        // rather than the padded picture.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // save and restoreToCount keep the clip from affecting anything drawn on this canvas after
        // the image.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
