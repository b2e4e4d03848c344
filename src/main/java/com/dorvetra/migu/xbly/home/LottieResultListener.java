package com.dorvetra.migu.xbly.home;

import android.support.annotation.Nullable;

class LottieResultListener implements com.airbnb.lottie.y {

    final HomeController controller;
    final com.airbnb.lottie.l lottieDrawable;

    LottieResultListener(HomeController controller, com.airbnb.lottie.l lottieDrawable) {
        this.controller = controller;
        this.lottieDrawable = lottieDrawable;
    }

    /**
     * Unlike LoveEyeLottieListener, this never touches an ImageView and never reads the eye care
     * preference.
     */
    @Override
    public void a(@Nullable com.airbnb.lottie.k lottie) {
        lottieDrawable.a(lottie);
    }

}
