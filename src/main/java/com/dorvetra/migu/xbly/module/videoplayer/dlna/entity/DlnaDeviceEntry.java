package com.dorvetra.migu.xbly.module.videoplayer.dlna.entity;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.device.DlnaDevice;

/**
 * A device found in the registry.
 */
public interface DlnaDeviceEntry extends DlnaDevice {
}
