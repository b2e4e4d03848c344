package com.dorvetra.migu.xbly.home;

import android.support.design.widget.AppBarLayout;

/**
 * The mine tab's app bar: pull to refresh only while the header is fully expanded.
 */
class AppBarOffsetListener extends AppBarStateChangeListener {
    final HomeMineController controller;

    AppBarOffsetListener(HomeMineController controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state == State.EXPANDED) {
            controller.refreshLayout.b(true);
        } else if (state == State.COLLAPSED) {
            controller.refreshLayout.b(false);
        }
    }
}
