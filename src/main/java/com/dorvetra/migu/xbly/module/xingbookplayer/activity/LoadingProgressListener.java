/*
 * Copies an integer ValueAnimator's current value onto the loading bar and its percentage text on
 * each frame. The animator must produce Integer values, as the cast on each update requires.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.animation.ValueAnimator;

class LoadingProgressListener implements ValueAnimator.AnimatorUpdateListener {
    final BookPlayer player;

    LoadingProgressListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = ((Integer) animation.getAnimatedValue()).intValue();
        player.loadingProgressBar.setProgress(progress);
        player.loadingTextView.setText("正在加载" + progress + " %");
    }
}
