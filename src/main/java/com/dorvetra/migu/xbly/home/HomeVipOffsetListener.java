/*
 * Reacts to the app bar's state changes for HomeVipController. It swaps the top bar title and the
 * vipIcon visibility, and calls refreshLayout.b with true when expanded and false when collapsed.
 */
package com.dorvetra.migu.xbly.home;

class HomeVipOffsetListener extends com.dorvetra.migu.xbly.home.AppBarStateChangeListener {
    final com.dorvetra.migu.xbly.home.HomeVipController controller;

    HomeVipOffsetListener(com.dorvetra.migu.xbly.home.HomeVipController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onStateChanged(android.support.design.widget.AppBarLayout appBarLayout, com.dorvetra.migu.xbly.home.AppBarStateChangeListener.State state) {
        android.util.Log.i("STATE", state.name());
        if (state == State.EXPANDED) {
            this.controller.vipIcon.setVisibility(android.view.View.INVISIBLE);
            this.controller.refreshLayout.b(true);
            this.controller.topbar.setTitle("");
        } else if (state == State.COLLAPSED) {
            this.controller.vipIcon.setVisibility(android.view.View.VISIBLE);
            this.controller.topbar.setTitle("VIP");
            this.controller.refreshLayout.b(false);
        } else {
            this.controller.topbar.setTitle("");
            this.controller.vipIcon.setVisibility(android.view.View.INVISIBLE);
        }
    }
}
