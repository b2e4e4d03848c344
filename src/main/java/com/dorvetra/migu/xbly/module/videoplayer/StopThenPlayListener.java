/*
 * Chains two DLNA actions. When the stop succeeds it asks the activity's DlnaController to play
 * the current episode's URL under its title. It passes a PlayNewListener that holds this listener,
 * so the later callbacks can reach the activity. A failed stop is only logged, so no play request
 * follows.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.util.Log;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback.ActionCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;

/**
 * Once the renderer has stopped, starts casting the current episode.
 */
class StopThenPlayListener implements ActionCallback {

    StopThenPlayListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    final VideoPlayActivity activity;

    @Override
    public void onSuccess(DlnaMessage dlnaMessage) {

        Log.e("XBLOG_VideoPlayActivity", "stop success");
        activity.dlnaController.playNew(activity.currentDetail.getPlayUrl(), new PlayNewListener(this), activity.currentDetail.getTitle());
    }

    @Override
    public void onFail(DlnaMessage dlnaMessage) {
        Log.e("XBLOG_VideoPlayActivity", "stop fail");
    }
}
