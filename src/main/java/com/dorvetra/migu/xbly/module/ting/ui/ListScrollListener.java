/*
 * Copies the first visible position, visible count and total count from each scroll callback into
 * the popup's package-private fields, which scrollToItem reads to decide where to scroll.
 */
package com.dorvetra.migu.xbly.module.ting.ui;

import android.widget.AbsListView;

/**
 * ListView滑动监听器 记录第一个可见项、可见项数和总数
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final MusicListPopupWindow popup;

    ListScrollListener(MusicListPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onScroll(AbsListView view, int first, int count, int total) {
        popup.firstVisibleItem = first;
        popup.visibleItemCount = count;
        popup.totalItemCount = total;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
