/*
 * Each touch event from the RoundRelativeLayout restarts BookPlayer's idle timer, cancelling it
 * before starting it again. This matches PlayerScrollListener, so touching and scrolling both
 * postpone the idle timeout.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.MotionEvent;

import com.dorvetra.migu.xbly.base.ui.RoundRelativeLayout;

class PlayerTouchListener implements RoundRelativeLayout.OnTouchEventListener {

    private final BookPlayer player;

    PlayerTouchListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        player.cancelIdleTimer();
        player.startIdleTimer();
    }
}
