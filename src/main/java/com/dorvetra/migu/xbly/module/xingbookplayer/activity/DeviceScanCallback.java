/*
 * Receives device-search results and posts each one onto the UI thread through the activity's
 * runOnUiThread. Found devices go to EmptyDeviceListRunnable, which also handles an empty set, and
 * changed ones go to DeviceListRefreshRunnable. Stopping the search changes nothing on screen.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import java.util.Set;

import com.dorvetra.migu.xbly.module.tvcontrol.TvControlManager;

class DeviceScanCallback implements TvControlManager.TvSearchListener{
    final ScanDevicesClickListener outer;

    DeviceScanCallback(ScanDevicesClickListener scanDevicesClickListener) {
        this.outer = scanDevicesClickListener;
    }

    @Override
    public void onDevicesFound(final Set devices) {
        this.outer.activity.runOnUiThread(new EmptyDeviceListRunnable(this, devices));
    }

    @Override
    public void onDevicesChanged(final Set devices) {
        this.outer.activity.runOnUiThread(new DeviceListRefreshRunnable(this, devices));
    }

    @Override
    public void onSearchStopped() {

    }
}
