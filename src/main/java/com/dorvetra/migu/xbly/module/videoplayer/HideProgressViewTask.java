/*
 * Hides the activity's scanning layout and clears the refresh icon animation, the same effect as
 * HideCastSearchTask but holding the activity directly.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

@SuppressWarnings("all")
class HideProgressViewTask implements Runnable {
    final VideoPlayActivity activity;
    HideProgressViewTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        this.activity.scanLayout.setVisibility(android.view.View.GONE);
        this.activity.refreshIcon.clearAnimation();
    }
}
