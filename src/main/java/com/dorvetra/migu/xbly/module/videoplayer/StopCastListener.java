/*
 * Receives the result of a stop action sent to the cast device and only logs success or failure at
 * error level under a fixed tag; the message payload and the held activity are unused.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.util.Log;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback.ActionCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;

@SuppressWarnings("all")
class StopCastListener implements ActionCallback {
    final VideoPlayActivity activity;
    StopCastListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onSuccess(DlnaMessage message) {
        Log.e("XBLOG_VideoPlayActivity", "stop success");
    }

    @Override
    public void onFail(DlnaMessage message) {
        Log.e("XBLOG_VideoPlayActivity", "stop fail");
    }
}
