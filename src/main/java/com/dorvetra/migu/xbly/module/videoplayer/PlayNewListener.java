/*
 * Receives the result of the DLNA play-new request sent once a stop has succeeded. On success it
 * sets the activity's casting flag, posts PlaySuccessRunnable for the screen changes, and attaches
 * and starts the shared DlnaController on the activity context. On failure it clears the flag and
 * sends message 165 to the activity handler.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.util.Log;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback.ActionCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.manager.DlnaController;

class PlayNewListener implements ActionCallback {
    final StopThenPlayListener stopListener;

    PlayNewListener(StopThenPlayListener stopListener) {
        this.stopListener = stopListener;
    }

    @Override
    public void onSuccess(DlnaMessage dlnaMessage) {
        Log.e("XBLOG_VideoPlayActivity", "play new  success");
        stopListener.activity.isCasting = true;
        // runOnUiThread runs the view work at once if already on the UI thread and queues it
        // otherwise.
        stopListener.activity.runOnUiThread(new PlaySuccessRunnable(this));

        DlnaController.getInstance().attach(stopListener.activity.activityContext);
        DlnaController.getInstance().start(stopListener.activity.activityContext);
    }

    @Override
    public void onFail(DlnaMessage dlnaMessage) {
        Log.e("XBLOG_VideoPlayActivity", "play new fail");
        stopListener.activity.isCasting = false;
        stopListener.activity.handler.sendEmptyMessage(165);
    }
}
