/*
 * Receives device add and remove events from DLNA discovery and forwards each to the activity's
 * adapter by posting a task through runOnUiThread, which runs it at once when already on the UI
 * thread and otherwise queues it there.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.entity.DlnaDeviceEntry;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.cast.DlnaCastCallback;

@SuppressWarnings("all")
class CastDeviceListener implements DlnaCastCallback {
    final VideoPlayActivity activity;

    CastDeviceListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onDeviceAdded(DlnaDeviceEntry deviceEntry) {
        this.activity.runOnUiThread(new AddCastDeviceTask(this, deviceEntry));
    }

    @Override
    public void onDeviceRemoved(DlnaDeviceEntry deviceEntry) {
        this.activity.runOnUiThread(new RemoveCastDeviceTask(this, deviceEntry));
    }
}
