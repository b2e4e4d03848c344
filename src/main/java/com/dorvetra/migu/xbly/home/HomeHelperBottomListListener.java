/*
 * Load-state listener for the bottom list adapter. It does nothing when loading starts, and calls
 * s() on the helper's refresh layout when loading finishes.
 */
package com.dorvetra.migu.xbly.home;

import com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist.BaseBottomListAdapter;

class HomeHelperBottomListListener implements BaseBottomListAdapter.LoadStateListener {

    final HomeHelper homeHelper;

    HomeHelperBottomListListener(HomeHelper homeHelper) {
        this.homeHelper = homeHelper;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {
        homeHelper.refreshLayout.s();
    }

}
