/*
 * Handles the result of the seek sent when the user releases the progress bar: on success it moves
 * the bar back to the progress the user chose, unless a new drag has already begun.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.util.Log;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.action.callback.ActionCallback;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaMessage;

class DlnaSeekCallback implements ActionCallback {
    final ProgressSeekListener progressListener;

    DlnaSeekCallback(ProgressSeekListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onSuccess(DlnaMessage dlnaMessage) {
        Log.e("XBLOG_VideoPlayActivity", "seek success");
        // isLoading is true between onStartTrackingTouch and onStopTrackingTouch, so a late
        // success does not move the bar under the user's finger.
        if (progressListener.activity.isLoading)
            return;
        // savedIndex is the last progress value the user dragged to, as recorded by
        // ProgressSeekListener.
        progressListener.activity.mPlayerSeek.setProgress(progressListener.activity.savedIndex);
    }

    @Override
    public void onFail(DlnaMessage dlnaMessage) {
        Log.e("XBLOG_VideoPlayActivity", "seek fail");
    }
}
