package com.dorvetra.migu.xbly.module.videoplayer.dlna.entity;

import org.fourthline.cling.model.meta.Device;

/**
 * One renderer in the device list; equal to any item of the same Cling device.
 */
public class DlnaDeviceItem implements DlnaDeviceEntry {

    private final Device device;

    public DlnaDeviceItem(Device device) {
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DlnaDeviceItem && ((DlnaDeviceItem) o).device == device;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(device);
    }

    @Override
    public String toString() {
        return device.getDetails().getFriendlyName();
    }
}
