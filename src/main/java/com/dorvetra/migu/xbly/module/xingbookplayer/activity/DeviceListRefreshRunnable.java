/*
 * Refreshes the device list on the UI thread when a running search reports changed devices. The
 * set is copied into a new ArrayList that replaces the activity's devices, and that list is shown.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.Set;

class DeviceListRefreshRunnable implements Runnable {
    final DeviceScanCallback callback;
    final Set devices;

    DeviceListRefreshRunnable(DeviceScanCallback callback, Set devices) {
        this.callback = callback;
        this.devices = devices;
    }

    @Override
    public void run() {


        this.callback.outer.activity.deviceListLayout.setVisibility(View.VISIBLE);
        this.callback.outer.activity.devices = new ArrayList(this.devices);
        this.callback.outer.activity.showDeviceList(this.callback.outer.activity.devices);
    }
}
