package com.dorvetra.migu.xbly.module.history;

import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

/**
 * Pull to refresh only from the top of the list; no load more.
 */
class RefreshStateListener implements ScrollBoundaryDecider {
    final HistoryActivity activity;

    RefreshStateListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canRefresh(View content) {
        return !activity.mRecyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean canLoadmore(View content) {
        return false;
    }
}
