/*
 * Any scroll movement in the RecyclerView restarts BookPlayer's idle timer, cancelling it before
 * starting it again. PlayerTouchListener runs the same pair on touch, so scrolling also counts as
 * activity.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.support.v7.widget.RecyclerView;

class PlayerScrollListener extends RecyclerView.OnScrollListener {

    private final BookPlayer player;

    PlayerScrollListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        player.cancelIdleTimer();
        player.startIdleTimer();
        super.onScrolled(recyclerView, dx, dy);
    }
}
