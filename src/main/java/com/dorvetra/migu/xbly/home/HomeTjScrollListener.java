/*
 * Follows the recycler view's scroll for HomeTJController. It mirrors the offset onto
 * controller.view and shows toTop once the list has scrolled far enough.
 */
package com.dorvetra.migu.xbly.home;

class HomeTjScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {
    final com.dorvetra.migu.xbly.home.HomeTJController controller;

    HomeTjScrollListener(com.dorvetra.migu.xbly.home.HomeTJController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(@android.support.annotation.NonNull android.support.v7.widget.RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@android.support.annotation.NonNull android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The layout manager must be a VirtualLayoutManager, or this cast throws. toTop shows when
        // getOffsetToStart exceeds 1.5 times what f_2.d returns for the activity. If that value
        // were 1000, an offset of 1501 shows it and 1500 hides it.
        com.alibaba.android.vlayout.VirtualLayoutManager layoutManager = ((com.alibaba.android.vlayout.VirtualLayoutManager)recyclerView.getLayoutManager());
        this.controller.view.scrollTo(0, layoutManager.getOffsetToStart());
        if ((layoutManager.getOffsetToStart() > (((double)(com.qmuiteam.qmui.b.f_2.d(this.controller.activity))) * 1.5))) {
            this.controller.toTop.setVisibility(android.view.View.VISIBLE);
        } else {
            this.controller.toTop.setVisibility(android.view.View.GONE);
        }
    }
}
