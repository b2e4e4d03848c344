/*
 * When the Lottie composition loads, it is always attached to the drawable. Playback, and showing
 * the drawable in the image view, happen only when the "love_eye" preference is true, which
 * defaults to false when unset. With the preference off, the drawable is ready but the image view
 * keeps its current content.
 */
package com.dorvetra.migu.xbly.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.dorvetra.migu.xbly.utils.PreferenceUtil;

class LoveEyeLottieListener implements com.airbnb.lottie.OnCompositionLoadedListener {

    final HomeController controller;
    final com.airbnb.lottie.LottieDrawable lottieDrawable;
    final ImageView imageView;

    LoveEyeLottieListener(HomeController controller, com.airbnb.lottie.LottieDrawable lottieDrawable, ImageView imageView) {
        this.controller = controller;
        this.lottieDrawable = lottieDrawable;
        this.imageView = imageView;
    }

    @Override
    public void onCompositionLoaded(@Nullable com.airbnb.lottie.LottieComposition lottie) {
        lottieDrawable.setComposition(lottie);
        // Only show the animation when eye care mode is on
        if (PreferenceUtil.getBoolean(XbApplication.getInstance(), "love_eye", false)) {
            lottieDrawable.playAnimation();
            imageView.setImageDrawable(lottieDrawable);
        }
    }

}
