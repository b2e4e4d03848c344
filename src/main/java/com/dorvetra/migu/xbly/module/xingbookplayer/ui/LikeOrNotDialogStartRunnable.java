/*
 * Starts the animation and the bg sound together, and LikeOrNotDialogCompletionListener closes the
 * dialog when the sound ends. dialog.animation must already be set by
 * LikeOrNotDialogAnimationRunnable.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.media.MediaPlayer;

import com.dorvetra.migu.R;

class LikeOrNotDialogStartRunnable implements Runnable {
    final LikeOrNotDialog dialog;

    LikeOrNotDialogStartRunnable(LikeOrNotDialog likeOrNotDialog) {
        this.dialog = likeOrNotDialog;
    }

    @Override
    public void run() {
        dialog.animation.start();
        dialog.mediaPlayer = MediaPlayer.create(dialog.getContext(), R.raw.bg);
        dialog.mediaPlayer.setOnCompletionListener(new LikeOrNotDialogCompletionListener(this));
        dialog.mediaPlayer.start();
    }

}
