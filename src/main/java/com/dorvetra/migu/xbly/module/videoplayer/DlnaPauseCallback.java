/*
 * Handles the result of a DLNA pause request: on success it marks cast playback as paused through
 * the activity flag, the play button and the controller state, and on failure it only logs.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.util.Log;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback.ActionCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;

class DlnaPauseCallback implements ActionCallback {
    final VideoPlayActivity activity;

    DlnaPauseCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DlnaMessage dlnaMessage) {
        Log.e("XBLOG_VideoPlayActivity","pause success");
        activity.isCastPlaying=false;
        activity.mIvPlay.setSelected(false);
        activity.dlnaController.setCurrentState(2);
    }

    /**
     * On failure isCastPlaying, the play button selection and the controller state all keep their
     * previous values.
     */
    @Override
    public void onFail(DlnaMessage dlnaMessage) {
        Log.e("XBLOG_VideoPlayActivity","pause fail");
    }
}
