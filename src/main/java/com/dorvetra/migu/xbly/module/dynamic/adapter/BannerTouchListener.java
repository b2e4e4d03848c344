/*
 * Turns the raw touch events of one banner page into calls on the adapter's BannerCallback:
 * onStart when the finger goes down, onEnd when it lifts or the gesture is cancelled, and
 * onItemChanged for a tap. A tap is a lift within the touch slop of the down point on both axes.
 * The listener keeps the down coordinates between events and always returns false, leaving each
 * event to the view's own handling.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch on one banner page: autoplay pauses while the finger is down (onStart/onEnd), and a tap
 * without a drag reports the page through onItemChanged, which opens its link.
 */
class BannerTouchListener implements View.OnTouchListener {
    final BannerBaseAdapter adapter;
    final int position;
    private float downX, downY;

    BannerTouchListener(BannerBaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BannerBaseAdapter.BannerCallback callback = adapter.callback;
        // With no callback set, events pass through untouched.
        if (callback == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                callback.onStart();
                break;
            case MotionEvent.ACTION_UP:
                // The slop is the system's scaled distance; e.g. with 24 px, a lift 10 px right
                // and 5 px down counts as a tap, while 30 px right counts as a drag.
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop
                        && position < adapter.items.size()) {
                    callback.onItemChanged(position, adapter.items.get(position));
                }
                callback.onEnd();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel, e.g. when a parent takes over the gesture, ends without reporting a
                // tap.
                callback.onEnd();
                break;
        }
        return false;
    }
}
