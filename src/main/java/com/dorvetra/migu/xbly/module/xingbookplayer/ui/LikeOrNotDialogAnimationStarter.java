/*
 * Starts the AnimationDrawable that LikeOrNotDialogAnimationRunnable stored on the dialog; it runs
 * from the image view's queue, after that runnable.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

class LikeOrNotDialogAnimationStarter implements Runnable {
    final LikeOrNotDialogAnimationRunnable animationRunnable;

    LikeOrNotDialogAnimationStarter(LikeOrNotDialogAnimationRunnable animationRunnable) {
        this.animationRunnable = animationRunnable;
    }

    public void run() {
        animationRunnable.dialog.animation.start();
    }

}
