// Stand-in for SmartRefreshLayout 1.0.x: pulling its content down refreshes, pulling up loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Moves its first child by half the finger's travel once a pull starts past the touch slop at an
 * edge the flags, listeners and decider allow. Releasing with that shift at 60dp or more holds the
 * child there and calls the refresh or load-more listener until r() or s() puts it back. Unlike
 * the library, this stub draws no header or footer and snaps back without animation, and the d, e,
 * f, g, j and o setters ignore their argument.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, PULLING = 1, REFRESHING = 2, LOADING = 3;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    // Set by callers; they give no hint of what they govern, so they are only kept.
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private ScrollBoundaryDecider decider;
    private int state = IDLE;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int pullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    /** Enables pull-up load-more. */
    public void a(boolean enable) {
        enableLoadmore = enable;
    }

    /** Enables pull-down refresh. */
    public void b(boolean enable) {
        enableRefresh = enable;
    }

    /** Callers set these display options; nothing in the app shows what they control, so they change nothing here. */
    public void d(boolean flag) {
    }

    public void e(boolean flag) {
    }

    public void f(boolean flag) {
    }

    public void g(boolean flag) {
    }

    public void j(boolean flag) {
    }

    public void o(boolean flag) {
    }

    public void a(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void a(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void a(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    public void a(ScrollBoundaryDecider decider) {
        this.decider = decider;
    }

    /** Ends a refresh. */
    public void r() {
        if (state == REFRESHING) reset();
    }

    /** Ends a load-more. */
    public void s() {
        if (state == LOADING) reset();
    }

    private void reset() {
        state = IDLE;
        View content = getContent();
        if (content != null) content.setTranslationY(0);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull(int direction) {
        View content = getContent();
        if (content == null) return false;
        if (direction > 0) {
            if (!enableRefresh || refreshListener == null) return false;
            return decider != null ? decider.canRefresh(content) : !content.canScrollVertically(-1);
        }
        if (!enableLoadmore || loadmoreListener == null) return false;
        return decider != null ? decider.canLoadmore(content) : !content.canScrollVertically(1);
    }

    /** Starts a pull once the finger has moved past the slop in a direction the flags and decider allow. */
    private boolean startPull(float dy) {
        if (state == IDLE && Math.abs(dy) > touchSlop && canPull(dy > 0 ? 1 : -1)) {
            state = PULLING;
            pullDirection = dy > 0 ? 1 : -1;
        }
        return state == PULLING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY() - downY)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startPull(dy)) {
                    getContent().setTranslationY(pullDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != PULLING) break;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy * pullDirection / 2 >= triggerDistance) {
                    getContent().setTranslationY(pullDirection * triggerDistance);
                    if (pullDirection > 0) {
                        state = REFRESHING;
                        refreshListener.onRefresh(this);
                    } else {
                        state = LOADING;
                        loadmoreListener.onLoadmore(this);
                    }
                } else {
                    reset();
                }
                break;
        }
        return true;
    }
}
