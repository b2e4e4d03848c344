/*
 * Callback handed to the Lottie composition loader: when a composition arrives it is set on the
 * stored drawable, then the ready listener, if any, receives that drawable with the position
 * captured at construction, so the callee can tell which load finished.
 */
package com.dorvetra.migu.xbly.utils;

import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.HomeActivity;

/**
 * Sets the loaded composition on the view and notifies the ready listener.
 */
final class CompositionLoadListener implements com.airbnb.lottie.OnCompositionLoadedListener {
    final com.airbnb.lottie.LottieDrawable animationView;
    final HomeActivity.AnimationReadyListener readyListener;
    final int position;

    CompositionLoadListener(com.airbnb.lottie.LottieDrawable animationView, HomeActivity.AnimationReadyListener readyListener, int position) {
        this.animationView = animationView;
        this.readyListener = readyListener;
        this.position = position;
    }
    @Override
    public void onCompositionLoaded(@Nullable com.airbnb.lottie.LottieComposition composition) {
        animationView.setComposition(composition);
        if (readyListener != null) {
            readyListener.onAnimationReady(animationView, position);
        }
    }
}
