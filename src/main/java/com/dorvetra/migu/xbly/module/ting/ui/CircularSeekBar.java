/*
 * Draws a faint full ring with an amber arc over it, starting at 12 o'clock, whose sweep is 360 *
 * progress / max degrees. Touches near the ring turn the touch angle into progress and report it
 * with fromUser true, while setProgress from code reports false. Every change clamps progress to
 * 0..max and redraws.
 */
package com.dorvetra.migu.xbly.module.ting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring-shaped seek bar: the arc from the top, clockwise, shows progress/max; dragging on the
 * ring moves the progress.
 */
public class CircularSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar seekBar, float progress, boolean fromUser);

        void onStartTrackingTouch(CircularSeekBar seekBar);

        void onStopTrackingTouch(CircularSeekBar seekBar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float max = 100f;
    private float progress = 0f;
    private OnSeekBarChangeListener listener;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp; for example, density 2 gives 8 px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFFFFB300);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        // A zero or negative max becomes 1, so onDraw never divides by zero. Progress is not
        // clamped again here, so a value above a lowered max stays until the next setProgress.
        this.max = max > 0 ? max : 1;
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public void setProgress(float progress) {
        setProgress(progress, false);
    }

    public float getProgress() {
        return progress;
    }

    private void setProgress(float value, boolean fromUser) {
        // For example, with max 100 a value of 130 becomes 100 and -5 becomes 0. The listener is
        // called even when the value did not change.
        progress = Math.max(0f, Math.min(value, max));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        // Insetting by the stroke width keeps the stroke, which is centred on the oval's edge,
        // inside the view.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, 360 * progress / max, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // only a touch near the ring (outer third of the radius) starts a drag
                if (Math.hypot(dx, dy) < Math.min(getWidth(), getHeight()) / 3f) {
                    // For example, a 300x300 view gives a 100 px threshold, so a touch 80 px from
                    // the centre is refused. Returning false means no MOVE or UP events arrive for
                    // that gesture.
                    return false;
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the touch point is a position too
            case MotionEvent.ACTION_MOVE:
                // Screen y grows downward, so this angle runs clockwise from straight up. A touch
                // left of centre gives -90, which becomes 270, and with max 100 the progress is
                // 75.
                double angle = Math.toDegrees(Math.atan2(dx, -dy));
                setProgress((float) ((angle < 0 ? angle + 360 : angle) / 360 * max), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return false;
    }
}
