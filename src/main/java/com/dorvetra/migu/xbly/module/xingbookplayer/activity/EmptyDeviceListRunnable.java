/*
 * Shows the result of a device search on the UI thread. An empty set hides the list and searching
 * views and shows a tip. A non-empty set hides the tip and searching views and shows a list built
 * from a copy of the set.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.Set;

class EmptyDeviceListRunnable implements Runnable{

    final DeviceScanCallback callback;
    final Set devices;

    EmptyDeviceListRunnable(DeviceScanCallback callback, Set devices) {
        this.callback = callback;
        this.devices = devices;
    }

    @Override
    public void run() {
        if (this.devices.isEmpty()) {
            this.callback.outer.activity.deviceListLayout.setVisibility(View.GONE);
            this.callback.outer.activity.searchingLayout.setVisibility(View.GONE);
            this.callback.outer.activity.emptyTipText.setVisibility(View.VISIBLE);
            // The tip says no devices were found and asks the user to check that the app is
            // running on the device and that the device and phone are on the same network.
            this.callback.outer.activity.emptyTipText.setText("未搜索到相关设备:\n1.请确认设备上启动着\"示例应用\"\n2.设备与手机需要在同一网络下");
            return;
        }
        this.callback.outer.activity.deviceListLayout.setVisibility(View.VISIBLE);
        this.callback.outer.activity.searchingLayout.setVisibility(View.GONE);
        this.callback.outer.activity.emptyTipText.setVisibility(View.GONE);
        this.callback.outer.activity.devices = new ArrayList(this.devices);
        this.callback.outer.activity.showDeviceList(this.callback.outer.activity.devices);
    }
}
