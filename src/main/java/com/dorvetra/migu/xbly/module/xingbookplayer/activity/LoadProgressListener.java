/*
 * Updates the loading screen from a ValueAnimator. On each frame, the animated value, which must
 * be an Integer, is written to the activity's progress bar and shown as a percentage in its
 * loading text.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.animation.ValueAnimator;

class LoadProgressListener implements ValueAnimator.AnimatorUpdateListener {

    final DorvetraPlayerActivity activity;

    LoadProgressListener(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress =  (Integer) animation.getAnimatedValue();
        activity.progressBar.setProgress(progress);
        // For example, a value of 40 sets the bar to 40 and the text to the loading label followed
        // by "40 %".
        activity.loadingText.setText("正在加载" + progress + " %");
    }
}
