/*
 * Handles the result of a request to cast a newly chosen item: like the plain play callback it
 * sets or clears isCasting, but success uses PlayNewReadyRunnable and also starts and attaches the
 * shared DlnaController with the activity context.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.util.Log;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback.ActionCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.manager.DlnaController;

class DlnaPlayNewCallback implements ActionCallback {
    final VideoPlayActivity activity;

    DlnaPlayNewCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DlnaMessage dlnaMessage) {
        Log.e("XBLOG_VideoPlayActivity", "play new  success");
        activity.isCasting = true;
        // runOnUiThread runs the runnable at once when called on the UI thread and queues it
        // otherwise, so the start and attach calls below may run before the view update.
        activity.runOnUiThread(new PlayNewReadyRunnable(this));
        // start is called before attach, both on the same singleton and the same context.
        DlnaController.getInstance().start(activity.activityContext);
        DlnaController.getInstance().attach(activity.activityContext);
    }

    @Override
    public void onFail(DlnaMessage dlnaMessage) {
        Log.e("XBLOG_VideoPlayActivity", "play new fail");
        activity.isCasting = false;
        activity.handler.sendEmptyMessage(165);
    }
}
