/*
 * Changes the collapsing top bar's AppBarLayout scroll flags when HomeHelper reports whether the
 * content is empty.
 */
package com.dorvetra.migu.xbly.home;

class HomeVipScrollFlagsListener implements com.dorvetra.migu.xbly.home.HomeHelper.HomeHelperStateListener {
    final com.dorvetra.migu.xbly.home.HomeVipController controller;

    HomeVipScrollFlagsListener(com.dorvetra.migu.xbly.home.HomeVipController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onEmpty() {
        android.support.design.widget.AppBarLayout.LayoutParams params = ((android.support.design.widget.AppBarLayout.LayoutParams)this.controller.collapsingTopbarLayout.getLayoutParams());
        // Flags of 0 keep the bar from scrolling with the content, so an empty page leaves it
        // fixed in place.
        params.setScrollFlags(0);
    }

    @Override
    public void onNotEmpty() {
        android.support.design.widget.AppBarLayout.LayoutParams params = ((android.support.design.widget.AppBarLayout.LayoutParams)this.controller.collapsingTopbarLayout.getLayoutParams());
        // Non-zero flags let the bar scroll again once content exists.
        params.setScrollFlags(3);
    }
}
