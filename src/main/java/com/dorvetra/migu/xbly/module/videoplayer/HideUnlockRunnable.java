/*
 * Hides the unlock overlay and stops any animation on its icon, logging under the "lock" tag;
 * since it only touches views, it has to run on the UI thread.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.view.View;

import com.dorvetra.migu.xbly.utils.LogUtil;

class HideUnlockRunnable implements Runnable {
    final VideoPlayActivity activity;

    HideUnlockRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtil.debugWithTag("lock","---gone----");
        activity.mRltvUnlock.setVisibility(View.GONE);
        activity.mIvTvUnlock.clearAnimation();
    }
}
