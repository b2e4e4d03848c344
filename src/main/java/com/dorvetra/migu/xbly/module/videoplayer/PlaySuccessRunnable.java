/*
 * Runs on the UI thread after casting starts and puts the player screen into TV mode. It calls j
 * on the player view, sets the playback state, restores the layout, closes the dialog if it is
 * showing, resets progress, sets isCastPlaying and tells the player view it is a TV player.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

class PlaySuccessRunnable implements Runnable {
    final PlayNewListener playNewListener;

    PlaySuccessRunnable(PlayNewListener playNewListener) {
        this.playNewListener = playNewListener;
    }

    @Override
    public void run() {
        playNewListener.stopListener.activity.mPlayerView.j();
        playNewListener.stopListener.activity.setPlaybackState(1);
        playNewListener.stopListener.activity.restoreLayout();
        if (null != playNewListener.stopListener.activity.dialog && playNewListener.stopListener.activity.dialog.isShowing()) {
            playNewListener.stopListener.activity.dialog.dismiss();
        }
        playNewListener.stopListener.activity.resetProgressView();
        playNewListener.stopListener.activity.isCastPlaying = true;
        playNewListener.stopListener.activity.mPlayerView.setTvPlayer(true);
        // With album title "A" and episode title "B" the header reads "A B".
        playNewListener.stopListener.activity.mTvTitle.setText(playNewListener.stopListener.activity.albumTitle + " " +
                playNewListener.stopListener.activity.currentDetail.getTitle());
    }
}
