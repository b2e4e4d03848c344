package com.dorvetra.migu.xbly.module.videoplayer.dlna.device;

import org.fourthline.cling.model.meta.Device;

/**
 * A cast device as the player knows it.
 */
public interface DlnaDevice {

    Device getDevice();
}
