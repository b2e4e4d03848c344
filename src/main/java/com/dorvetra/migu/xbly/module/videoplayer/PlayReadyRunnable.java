/*
 * Puts the activity's UI into casting mode on the UI thread after a play request succeeds, leaving
 * the progress view as it is.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

class PlayReadyRunnable implements Runnable {
    final DlnaPlayCallback callback;

    PlayReadyRunnable(DlnaPlayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.mPlayerView.j();
        callback.activity.setPlaybackState(1);
        callback.activity.restoreLayout();
        // dismiss is called only when a dialog exists and is visible.
        if (callback.activity.dialog != null && callback.activity.dialog.isShowing()) {
            callback.activity.dialog.dismiss();
        }
        callback.activity.mPlayerView.setTvPlayer(true);
        callback.activity.mIvPlay.setSelected(true);
        callback.activity.isCastPlaying = true;
        // Requires currentDetail to be set; the label joins albumTitle and the item title with a
        // space.
        callback.activity.mTvTitle.setText(callback.activity.albumTitle+" "+ callback.activity.currentDetail.getTitle());

    }
}
