/*
 * Rebuilds the tabs and the navigation bar color on the home activity when an observed Boolean
 * becomes true.
 */
package com.dorvetra.migu.xbly;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class NavBarColorObserver implements Observer {
    final HomeActivity activity;
    NavBarColorObserver(final HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(@Nullable Object newColor) {
        onStateChanged((Boolean) newColor);
    }
    /**
     * A false value is ignored; on true the tab icons are refreshed before the tab views are
     * initialized and the bar color is set.
     */
    public void onStateChanged(@Nullable Boolean out) {
        if (out) {
            activity.refreshTabIcons();
            activity.initTabViews();
            activity.setNavigationBarColor();
        }
    }
}
