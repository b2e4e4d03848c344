/*
 * Applies one DLNA position report to the activity on the UI thread: it sets the seek bar, the
 * current and total time labels and pageIndex in milliseconds, then calls activity.c() once
 * pageIndex reaches 31000.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.videoplayer.dlna.message.DlnaPositionResponse;
import com.dorvetra.migu.xbly.utils.LogUtil;

class ElapsedUpdateRunnable implements Runnable {
    final DlnaResponseCallback listener;
    final DlnaPositionResponse message;

    ElapsedUpdateRunnable(DlnaResponseCallback listener, DlnaPositionResponse message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        // Converts the percent to the 0–1000 scale that ProgressSeekListener divides by: 37% gives
        // 37*1000/100 = 370, in integer arithmetic.
        listener.activity.mPlayerSeek.setProgress(message.getPositionInfo().getElapsedPercent() * 1000 / 100);
        listener.activity.mTvCurTime.setText("0" + message.getPositionInfo().getRelTime());
        listener.activity.mTvEndTime.setText("0" + message.getPositionInfo().getTrackDuration());

        // 将相对时间的分、秒换算为毫秒
        String[] minTime = message.getPositionInfo().getRelTime().split(":");
        // Reads fields 1 and 2 as minutes and seconds and ignores field 0, so "0:02:05" gives
        // (2*60+5)*1000 = 125000; relTime needs at least three numeric colon-separated parts, or
        // this throws.
        listener.activity.pageIndex = (Integer.parseInt(minTime[1]) * 60 + Integer.parseInt(minTime[2])) * 1000;
        LogUtil.infoWithTag("guowtest", "------pos-------" + listener.activity.pageIndex);
        // From 31 seconds of relative time onward, every report calls c() again.
        if (listener.activity.pageIndex >= 31 * 1000) {
            listener.activity.c();
        } else {
            int elapsed = listener.activity.pageIndex;
        }

    }
}
