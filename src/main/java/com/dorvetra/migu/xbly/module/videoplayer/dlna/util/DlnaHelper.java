package com.dorvetra.migu.xbly.module.videoplayer.dlna.util;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.device.DlnaDevice;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;

public class DlnaHelper {

    /** An entry without a Cling device. */
    public static boolean isInvalidDevice(DlnaDevice device) {
        return device == null || device.getDevice() == null;
    }

    /** A device that cannot play a video (no AVTransport). */
    public static boolean isInvalidDevice(Device device) {
        return device == null || device.findService(Service.AV_TRANSPORT) == null;
    }
}
