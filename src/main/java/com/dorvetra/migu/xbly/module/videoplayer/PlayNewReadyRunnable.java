/*
 * Switches the activity's UI into casting mode after a new item is cast, on the UI thread: it
 * updates the player view and layout, closes any open dialog, resets progress, marks TV and cast
 * playback as on, and shows the title.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

class PlayNewReadyRunnable implements Runnable {
    final DlnaPlayNewCallback callback;

    PlayNewReadyRunnable(DlnaPlayNewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.mPlayerView.j();
        callback.activity.setPlaybackState(1);
        callback.activity.restoreLayout();
        // The null and isShowing checks let this run whether or not a dialog was ever created.
        if (callback.activity.dialog != null && callback.activity.dialog.isShowing()) {
            callback.activity.dialog.dismiss();
        }
        // Apart from the order of two flag updates, this call is the only step that
        // PlayReadyRunnable lacks.
        callback.activity.resetProgressView();
        callback.activity.mPlayerView.setTvPlayer(true);
        callback.activity.isCastPlaying = true;
        callback.activity.mIvPlay.setSelected(true);
        // currentDetail must be non-null here; the label is albumTitle, a space, then the item
        // title.
        callback.activity.mTvTitle.setText(callback.activity.albumTitle+" "+ callback.activity.currentDetail.getTitle());
    }
}
