/*
 * Turns Cling registry events into callbacks. Each added or removed device that DlnaHelper does
 * not reject is wrapped in a DlnaDeviceItem and passed on. Events that arrive while no callback is
 * set are dropped.
 */
package com.dorvetra.migu.xbly.module.videoplayer.dlna.cast;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.entity.DlnaDeviceItem;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.util.DlnaHelper;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

/**
 * Listens to the Cling registry and hands the renderers (devices with an AVTransport) to the
 * callback.
 */
public class DlnaCastManager implements RegistryListener {

    private DlnaCastCallback callback;

    public void setCallback(DlnaCastCallback callback) {
        this.callback = callback;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        // Read into a local once, so the null check and the call use the same listener even if
        // setCallback runs in between.
        DlnaCastCallback callback = this.callback;
        if (callback != null && !DlnaHelper.isInvalidDevice(device)) {
            // A new item is made for each event, but items compare by Device identity, so the item
            // removed later equals the one added for that device.
            callback.onDeviceAdded(new DlnaDeviceItem(device));
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        DlnaCastCallback callback = this.callback;
        if (callback != null && !DlnaHelper.isInvalidDevice(device)) {
            callback.onDeviceRemoved(new DlnaDeviceItem(device));
        }
    }
}
