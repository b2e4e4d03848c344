/*
 * Animator listener with the same flag handling as the Lottie end listener:
 * HomeController.sEyeCareChecked is true during the animation and false after end or cancel. Only
 * on end is the image view set to the static love_eye drawable, loaded through the controller's
 * context.
 */
package com.dorvetra.migu.xbly.home;

import android.animation.Animator;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.dorvetra.migu.R;

class LoveEyeAnimatorListener implements Animator.AnimatorListener{

    final HomeController controller;
    final ImageView imageView;

    LoveEyeAnimatorListener(HomeController controller, ImageView imageView) {
        this.controller = controller;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        HomeController.sEyeCareChecked = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        HomeController.sEyeCareChecked = false;
        imageView.setImageDrawable(ContextCompat.getDrawable(controller.getContext(), R.drawable.love_eye));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        HomeController.sEyeCareChecked = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
