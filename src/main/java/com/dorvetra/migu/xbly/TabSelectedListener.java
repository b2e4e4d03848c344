/*
 * Called when a tab's Lottie drawable becomes ready; playTabAnimation runs only when the ready
 * index equals the value of tabs.e().
 */
package com.dorvetra.migu.xbly;

import com.airbnb.lottie.LottieDrawable;

class TabSelectedListener implements HomeActivity.AnimationReadyListener {
    final HomeActivity activity;

    TabSelectedListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onAnimationReady(LottieDrawable drawable, int index) {
        if (index == activity.tabs.e()) {
            activity.playTabAnimation();
        }
    }
}
