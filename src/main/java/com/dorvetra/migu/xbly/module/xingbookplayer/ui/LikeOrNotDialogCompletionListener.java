/*
 * Tears down the like-or-not dialog when its bg sound finishes. It releases the finished
 * MediaPlayer, stops the animation, swaps in recommend_speak2, tells the owning
 * DorvetraControlActivity, and dismisses the dialog. This mirrors stopAndResetPlayback in
 * LikeOrNotDialogClickListener, plus the release.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.media.MediaPlayer;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity;

class LikeOrNotDialogCompletionListener implements MediaPlayer.OnCompletionListener {
    final LikeOrNotDialogStartRunnable startRunnable;

    LikeOrNotDialogCompletionListener(LikeOrNotDialogStartRunnable startRunnable) {
        this.startRunnable = startRunnable;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        startRunnable.dialog.animation.stop();
        startRunnable.dialog.mIvXingbao.setBackgroundResource(R.drawable.recommend_speak2);
        ((DorvetraControlActivity) startRunnable.dialog.context).onLikeOrNotFinished();
        startRunnable.dialog.dismissAndRelease();
    }

}
