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
     * Any state other than SCROLL_STATE_IDLE starts a slide on the player view, and idle stops
     * it. The raw state is forwarded in both cases.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtil.debugWithTag("devtest", "---onScrollStateChanged-------" + scrollState);
        if (scrollState != SCROLL_STATE_IDLE) {
            this.activity.mPlayerView.setIsSliding(scrollState);
            this.activity.mPlayerView.onSlideStart();
            return;
        }
        this.activity.mPlayerView.setIsSliding(scrollState);
        this.activity.mPlayerView.onSlideStop();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
