/*
 * Allows pull-to-refresh only when the list sits at its top and edit mode is off; load-more is
 * always refused.
 */
package com.dorvetra.migu.xbly.module.collect.fragment;

import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

class SearchRefreshChecker implements ScrollBoundaryDecider {
    final CollectFragment fragment;

    SearchRefreshChecker(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canRefresh(View content) {
        return !fragment.searchRecycler.canScrollVertically(-1) && !fragment.editMode;
    }

    @Override
    public boolean canLoadmore(View content) {
        return false;
    }
}
