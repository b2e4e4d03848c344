/*
 * Clips a RelativeLayout's children to a rectangle with 12 dp corners, rebuilt on each draw from
 * the current size. It also passes every touch event to an optional listener before normal
 * dispatch.
 */
package com.dorvetra.migu.xbly.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout clipped to rounded corners that reports every touch to a listener.
 */
public class RoundRelativeLayout extends RelativeLayout {
    private final Path path = new Path();
    private final float radius;
    private OnTouchEventListener onTouchEventListener;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels; for example, at density 3 the radius is 36 px.
        radius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        onTouchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onTouchEventListener != null) {
            // The listener only observes: it can't stop dispatch, and it sees events even when a
            // child consumes them.
            onTouchEventListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore confine the clip to the children. The layout's own background, drawn
        // before dispatchDraw, is not rounded.
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public interface OnTouchEventListener {
        void onTouchEvent(MotionEvent event);
    }
}
