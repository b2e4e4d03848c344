/*
 * Pauses the activity's video view when a dialog appears, but only if the listener was built with
 * pauseOnShow set; otherwise showing the dialog leaves playback alone.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
    final VideoPlayActivity activity;
    final boolean pauseOnShow;

    DialogShowListener(VideoPlayActivity activity, boolean pauseOnShow) {
        this.activity = activity;
        this.pauseOnShow = pauseOnShow;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // 如果ijk播放器在播放，就暂停

        if (pauseOnShow) {
            // pause is sent only while mVideoView reports that it is playing.
            if (activity.mVideoView.isPlaying()) {
                activity.mVideoView.pause();
            }
        }
    }
}
