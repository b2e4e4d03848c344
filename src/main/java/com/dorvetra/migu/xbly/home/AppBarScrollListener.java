package com.dorvetra.migu.xbly.home;

import android.support.design.widget.AppBarLayout;

import com.dorvetra.migu.R;

/**
 * HomeHelper's empty/not-empty state for a tab with a collapsing top bar: with no content the bar
 * stays fixed (no scroll flags); with content it scrolls away and stops at its collapsed height
 * (3 is SCROLL_FLAG_SCROLL | SCROLL_FLAG_EXIT_UNTIL_COLLAPSED).
 */
class AppBarScrollListener implements HomeHelper.HomeHelperStateListener {
    final HomeController controller;

    AppBarScrollListener(HomeController controller) {
        this.controller = controller;
    }

    @Override
    public void onEmpty() {
        setScrollFlags(0);
    }

    @Override
    public void onNotEmpty() {
        setScrollFlags(3);
    }

    private void setScrollFlags(int flags) {
        ((AppBarLayout.LayoutParams) controller.findViewById(R.id.collapsing_topbar_layout).getLayoutParams()).setScrollFlags(flags);
    }
}
