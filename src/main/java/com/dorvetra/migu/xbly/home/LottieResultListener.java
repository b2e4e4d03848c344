/*
 * Composition-loaded callback that hands the loaded Lottie composition, possibly null, to the
 * drawable given at construction. It neither starts playback nor touches any view.
 */
package com.dorvetra.migu.xbly.home;

import android.support.annotation.Nullable;

class LottieResultListener implements com.airbnb.lottie.OnCompositionLoadedListener {

    final HomeController controller;
    final com.airbnb.lottie.LottieDrawable lottieDrawable;

    LottieResultListener(HomeController controller, com.airbnb.lottie.LottieDrawable lottieDrawable) {
        this.controller = controller;
        this.lottieDrawable = lottieDrawable;
    }

    @Override
    public void onCompositionLoaded(@Nullable com.airbnb.lottie.LottieComposition lottie) {
        lottieDrawable.setComposition(lottie);
    }

}
