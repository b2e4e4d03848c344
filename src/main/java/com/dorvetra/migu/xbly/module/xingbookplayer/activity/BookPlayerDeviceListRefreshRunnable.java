/*
 * Shows the book player's device list from a set of found devices; the set is copied into a new
 * list, so the list's order follows the set's iteration order.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;
import java.util.ArrayList;
import java.util.Set;

class BookPlayerDeviceListRefreshRunnable implements Runnable {
    final Set eventBeanSet;
    final DeviceSearchCallback callback;

    BookPlayerDeviceListRefreshRunnable(DeviceSearchCallback callback, Set set) {
        this.callback = callback;
        this.eventBeanSet = set;
    }

    /**
     * Touches views, so it must run on the main thread.
     */
    @Override
    public void run() {
        callback.clickListener.player.deviceListView.setVisibility(View.VISIBLE);
        callback.clickListener.player.deviceList = new ArrayList(this.eventBeanSet);
        callback.clickListener.player.showDeviceList(callback.clickListener.player.deviceList);
    }
}
