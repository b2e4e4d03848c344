package com.dorvetra.migu.xbly.module.collect.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull to refresh reloads the list quietly (no loading screen).
 */
class RefreshListener implements OnRefreshListener {
    final CollectFragment fragment;

    RefreshListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fragment.loadData(true);
    }
}
