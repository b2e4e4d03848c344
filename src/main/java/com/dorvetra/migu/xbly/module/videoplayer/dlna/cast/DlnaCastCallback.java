package com.dorvetra.migu.xbly.module.videoplayer.dlna.cast;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.entity.DlnaDeviceEntry;

/**
 * Told of renderers found and lost; called on the thread that found them.
 */
public interface DlnaCastCallback {

    void onDeviceAdded(DlnaDeviceEntry device);

    void onDeviceRemoved(DlnaDeviceEntry device);
}
