/*
 * Closes the PlayerEndDialog once the book_read_end sound finishes. The player is released, the
 * animation stopped, recommend_speak2 shown, and finishDialog called, as
 * PlayerEndDialogClickListener does on click.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.media.MediaPlayer;

import com.dorvetra.migu.R;

class PlayerEndDialogCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayerEndDialogStartRunnable startRunnable;

    PlayerEndDialogCompletionListener(PlayerEndDialogStartRunnable startRunnable) {
        this.startRunnable = startRunnable;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        startRunnable.dialog.animation.stop();
        startRunnable.dialog.mIvXingbao.setBackgroundResource(R.drawable.recommend_speak2);
        startRunnable.dialog.finishDialog();
    }

}
