/*
 * Forwards the refresh layout's pull-to-refresh and load-more gestures to
 * HomeTJController.loadData.
 */
package com.dorvetra.migu.xbly.home;

class HomeTjRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener {
    final com.dorvetra.migu.xbly.home.HomeTJController controller;

    @Override
    public void onLoadmore(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // The (false, true) pair follows the (isRefresh, isLoadMore) parameter order that
        // HomeTjResultCallback's constructor takes.
        this.controller.loadData(false, true);
    }

    @Override
    public void onRefresh(@android.support.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        this.controller.loadData(true, false);
    }

    HomeTjRefreshListener(com.dorvetra.migu.xbly.home.HomeTJController controller) {
        super();
        this.controller = controller;
    }
}
