/*
 * Sends the refresh layout's two gestures back to HomeHelper: a pull-down calls refresh(), and a
 * pull-up asks the bottom list adapter for its next page.
 */
package com.dorvetra.migu.xbly.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

class HomeRefreshListener implements OnRefreshLoadmoreListener {

    final HomeHelper controller;

    HomeRefreshListener(HomeHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Without a bottom adapter no page can be fetched, so the layout's s() is called instead
        // of loading.
        if (controller.bottomListAdapter == null)
            controller.refreshLayout.s();
        else
            controller.bottomListAdapter.loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        controller.refresh();
    }
}
