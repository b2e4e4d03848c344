/*
 * Forwards TvControlManager's search results to the player's UI thread through runOnUiThread.
 * Found devices go to DeviceListUpdateRunnable and changed devices go to
 * BookPlayerDeviceListRefreshRunnable.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import java.util.Set;

import com.dorvetra.migu.xbly.module.tvcontrol.TvControlManager;

class DeviceSearchCallback implements TvControlManager.TvSearchListener {
    final ControlClickListener clickListener;

    DeviceSearchCallback(ControlClickListener controlClickListener) {
        this.clickListener = controlClickListener;
    }

    @Override
    public void onDevicesFound(Set devices) {
        this.clickListener.player.runOnUiThread(new DeviceListUpdateRunnable(this, devices));
    }

    @Override
    public void onDevicesChanged(Set devices) {
        this.clickListener.player.runOnUiThread(new BookPlayerDeviceListRefreshRunnable(this, devices));
    }

    /**
     * Nothing happens when the search stops, so the panel keeps its last state.
     */
    @Override
    public void onSearchStopped() {
    }
}
