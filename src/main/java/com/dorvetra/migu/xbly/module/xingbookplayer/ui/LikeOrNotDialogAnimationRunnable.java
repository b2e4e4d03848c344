/*
 * Sets the recommend_speak drawable as the image's background and stores the resulting
 * AnimationDrawable in dialog.animation. It then posts LikeOrNotDialogAnimationStarter to the
 * view's queue, so the start happens on a later pass.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.graphics.drawable.AnimationDrawable;

import com.dorvetra.migu.R;

class LikeOrNotDialogAnimationRunnable implements Runnable {
    final LikeOrNotDialog dialog;

    LikeOrNotDialogAnimationRunnable(LikeOrNotDialog likeOrNotDialog) {
        this.dialog = likeOrNotDialog;
    }

    @Override
    public void run() {
        dialog.mIvXingbao.setBackgroundResource(R.drawable.recommend_speak);
        dialog.animation = (AnimationDrawable) dialog.mIvXingbao.getBackground();
        dialog.mIvXingbao.post(new LikeOrNotDialogAnimationStarter(this));
    }

}
