/*
 * Starts the AnimationDrawable that PlayerEndDialogAnimationRunnable stored on the dialog; it runs
 * from the image view's queue, after that runnable.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

class PlayerEndDialogAnimationStarter implements Runnable {
    final PlayerEndDialogAnimationRunnable animationRunnable;

    PlayerEndDialogAnimationStarter(PlayerEndDialogAnimationRunnable animationRunnable) {
        this.animationRunnable = animationRunnable;
    }

    @Override
    public void run() {
        animationRunnable.dialog.animation.start();
    }

}
