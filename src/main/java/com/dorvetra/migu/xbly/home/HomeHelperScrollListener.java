/*
 * Toggles the helper's back-to-top button by scroll distance. On every scroll event it compares
 * the VirtualLayoutManager's offset from the start with 1.5 times the value returned for the
 * activity, showing the button above that value and hiding it otherwise. Scroll state changes are
 * only passed to the superclass.
 */
package com.dorvetra.migu.xbly.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;

class HomeHelperScrollListener extends RecyclerView.OnScrollListener {

    final HomeHelper homeHelper;
    final Activity activity;
    HomeHelperScrollListener(HomeHelper homeHelper, Activity activity) {
        this.homeHelper = homeHelper;
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Show the back-to-top button once scrolled past 1.5 times the reference size
        VirtualLayoutManager linearLayoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager.getOffsetToStart() > (com.qmuiteam.qmui.b.f_2.d(activity) * 1.5)) {

            homeHelper.backToTopView.setVisibility(View.VISIBLE);
        } else {
            homeHelper.backToTopView.setVisibility(View.GONE);
        }
    }

}
