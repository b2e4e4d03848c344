/*
 * Adds a discovered cast device to the activity's device list adapter when run. The device
 * listener posts it to the UI thread.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.entity.DlnaDeviceEntry;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.entity.DlnaDeviceItem;

@SuppressWarnings("all")
class AddCastDeviceTask implements Runnable {
    final CastDeviceListener deviceListener;
    final DlnaDeviceEntry deviceEntry;

    AddCastDeviceTask(CastDeviceListener castDeviceListener, DlnaDeviceEntry dlnaDeviceEntry) {
        this.deviceListener = castDeviceListener;
        this.deviceEntry = dlnaDeviceEntry;
    }

    @Override
    public void run() {
        // The entry must be a DlnaDeviceItem; any other DlnaDeviceEntry fails this cast with a
        // ClassCastException.
        this.deviceListener.activity.devicesAdapter.add((DlnaDeviceItem)this.deviceEntry);
    }
}
