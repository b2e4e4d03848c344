/*
 * Runs on the UI thread with the result of a device search and switches the cast panel between a
 * not-found hint and the device list. An empty set shows the hint; otherwise the set becomes the
 * player's deviceList and is displayed.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;
import java.util.ArrayList;
import java.util.Set;

class DeviceListUpdateRunnable implements Runnable {
    final Set devices;
    final DeviceSearchCallback callback;

    DeviceListUpdateRunnable(DeviceSearchCallback callback, Set set) {
        this.callback = callback;
        this.devices = set;
    }

    @Override
    public void run() {
        // An empty result hides both the list and the searching view and shows a hint to start the
        // app on the device and use the same network.
        if (this.devices.isEmpty()) {
            callback.clickListener.player.deviceListView.setVisibility(View.GONE);
            callback.clickListener.player.deviceSearchingView.setVisibility(View.GONE);
            callback.clickListener.player.deviceHintView.setVisibility(View.VISIBLE);
            callback.clickListener.player.deviceHintView.setText("未搜索到相关设备:\n1.请确认设备上启动着\"星宝绘本\"\n2.设备与手机需要在同一网络下");
            return;
        }
        callback.clickListener.player.deviceListView.setVisibility(View.VISIBLE);
        callback.clickListener.player.deviceSearchingView.setVisibility(View.GONE);
        callback.clickListener.player.deviceHintView.setVisibility(View.GONE);
        // Copies the set into a new ArrayList, so the list follows the set's iteration order.
        callback.clickListener.player.deviceList = new ArrayList(this.devices);
        callback.clickListener.player.showDeviceList(callback.clickListener.player.deviceList);
    }
}
