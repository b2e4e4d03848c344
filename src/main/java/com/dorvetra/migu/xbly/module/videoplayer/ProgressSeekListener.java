/*
 * Turns drags on the progress bar into DLNA seeks. User changes convert progress into seekPosition
 * and remember it in savedIndex, and isLoading marks the drag. On release the seek is sent with a
 * DlnaSeekCallback, which restores the bar afterwards.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.util.Log;
import android.widget.SeekBar;

import com.dorvetra.migu.xbly.utils.LogUtil;

// 回调：进度条拖动监听
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VideoPlayActivity activity;

    ProgressSeekListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtil.debugWithTag("XBLOG_VideoPlayActivity", "mDuration+onProgressChanged" + activity.currentPosition + "/" + progress);
        // Changes made by code, such as those from ElapsedUpdateRunnable, are ignored, so only
        // user input sets a seek target.
        if (!fromUser) {

            return;
        }
        // Scales currentPosition by progress per thousand: a currentPosition of 600000 with
        // progress 250 gives 600000*250/1000 = 150000.
        activity.seekPosition = (int) (activity.currentPosition * progress / 1000L);
        activity.savedIndex = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isLoading = true;
        Log.e("XBLOG_VideoPlayActivity", "Start Seek");
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        activity.isLoading = false;
        Log.e("XBLOG_VideoPlayActivity", "Stop Seek=" + activity.seekPosition);
        seekBar.getId();
        // If the user touched the bar without moving it, seekPosition keeps its earlier value, and
        // that value is what gets sent.
        activity.dlnaController.seek(activity.seekPosition, new DlnaSeekCallback(this));
    }
}
