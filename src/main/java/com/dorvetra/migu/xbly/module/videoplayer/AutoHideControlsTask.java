/*
 * Runnable that, when playback is ready, reschedules the activity's pending runnable 2000 ms out;
 * otherwise it dismisses the volume dialog if it is showing.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

class AutoHideControlsTask implements Runnable {
    final VideoPlayActivity activity;

    AutoHideControlsTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        if (this.activity.isPlaybackReady) {
            // Removing first means repeated runs restart the delay instead of queueing extra
            // copies.
            this.activity.handler.removeCallbacks(this.activity.pendingRunnable);
            this.activity.handler.postDelayed(this.activity.pendingRunnable, 2000);
        } else if (this.activity.volumeDialog != null && this.activity.volumeDialog.isShowing()) {
            this.activity.volumeDialog.dismiss();
        }
    }
}
