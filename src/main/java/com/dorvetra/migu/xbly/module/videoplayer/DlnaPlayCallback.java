/*
 * Handles the result of a DLNA play request: success sets isCasting and hands the view updates to
 * PlayReadyRunnable on the UI thread, while failure clears isCasting and sends an empty message to
 * the activity handler.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.util.Log;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback.ActionCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;

class DlnaPlayCallback implements ActionCallback {
    final VideoPlayActivity activity;

    DlnaPlayCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DlnaMessage dlnaMessage) {
        // The flag is set before posting, so it is already true when PlayReadyRunnable runs.
        activity.isCasting = true;
        activity.runOnUiThread(new PlayReadyRunnable(this));
        Log.e("XBLOG_VideoPlayActivity", "play success");

    }

    @Override
    public void onFail(DlnaMessage dlnaMessage) {
        Log.e("XBLOG_VideoPlayActivity", "play fail");
        // Cleared before the handler message, so whatever handles code 165 sees casting as off.
        activity.isCasting = false;
        activity.handler.sendEmptyMessage(165);

    }
}
