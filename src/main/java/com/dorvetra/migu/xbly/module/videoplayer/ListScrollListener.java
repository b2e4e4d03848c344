package com.dorvetra.migu.xbly.module.videoplayer;

import android.widget.AbsListView;

import com.dorvetra.migu.xbly.utils.LogUtil;

class ListScrollListener implements AbsListView.OnScrollListener {
    final VideoPlayActivity activity;
    boolean scrolling = false;

    ListScrollListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    /**
     * Any state other than 0 (SCROLL_STATE_IDLE) starts a slide on the player view, and idle stops
     * it. The raw state is forwarded in both cases.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        LogUtil.debugWithTag("devtest", "---onScrollStateChanged-------" + i);
        if (i != 0) {
            this.activity.mPlayerView.setIsSliding(i);
            this.activity.mPlayerView.onSlideStart();
            return;
        }
        this.activity.mPlayerView.setIsSliding(i);
        this.activity.mPlayerView.onSlideStop();
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
