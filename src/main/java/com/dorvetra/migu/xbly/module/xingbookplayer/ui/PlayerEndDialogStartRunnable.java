/*
 * Starts the animation and the book_read_end sound together, and PlayerEndDialogCompletionListener
 * closes the dialog when the sound ends. dialog.animation must already be set by
 * PlayerEndDialogAnimationRunnable.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.media.MediaPlayer;

import com.dorvetra.migu.R;

class PlayerEndDialogStartRunnable implements Runnable {
    final PlayerEndDialog dialog;

    PlayerEndDialogStartRunnable(PlayerEndDialog playerEndDialog) {
        this.dialog = playerEndDialog;
    }

    public void run() {
        dialog.animation.start();
        dialog.mediaPlayer = MediaPlayer.create(dialog.getContext(), R.raw.book_read_end);
        dialog.mediaPlayer.setOnCompletionListener(new PlayerEndDialogCompletionListener(this));
        dialog.mediaPlayer.start();
    }

}
