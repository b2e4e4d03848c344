/*
 * Decides for the pull-to-refresh layout when the home list may refresh or load more. It reads the
 * list view, the bottom adapter and the last-item check from the shared HomeHelper, so both
 * answers follow the list's current state.
 */
package com.dorvetra.migu.xbly.home;

import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

class HomeRefreshChecker implements ScrollBoundaryDecider {

    final HomeHelper controller;

    HomeRefreshChecker(HomeHelper controller) {
        this.controller = controller;
    }

    @Override
    public boolean canRefresh(View view) {
        // Refresh is allowed only while the list is shown and already at its top;
        // canScrollVertically(-1) is false once the list cannot scroll further up.
        return controller.recyclerView.getVisibility() == View.VISIBLE &&
                !controller.recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean canLoadmore(View view) {
        // With no bottom adapter there is nothing to page, so load-more stays off. Otherwise it
        // needs a visible list, pages still left (loadedAll false), and the last item on screen.
        if (controller.bottomListAdapter == null)
            return false;
        else
            return controller.recyclerView.getVisibility() == View.VISIBLE &&
                    !controller.bottomListAdapter.loadedAll && controller.isLastItemVisible();
    }
}
