/*
 * Keeps a process-wide, synchronized list of the devices last offered for casting.
 */
package com.dorvetra.migu.xbly.module.videoplayer.dlna.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The devices last listed for casting.
 */
public class DlnaDeviceRegistry {

    private static final DlnaDeviceRegistry instance = new DlnaDeviceRegistry();

    private final List<DlnaDevice> devices = new ArrayList<>();

    public static DlnaDeviceRegistry getInstance() {
        return instance;
    }

    /** null keeps none. */
    public synchronized void setDevices(Collection<DlnaDevice> devices) {
        // Replaces the whole list instead of merging. The elements are copied into this list, so
        // later changes to the passed collection do not affect it.
        this.devices.clear();
        if (devices != null) {
            this.devices.addAll(devices);
        }
    }

    public synchronized void clear() {
        devices.clear();
    }
}
