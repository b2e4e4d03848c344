/*
 * Animator listener that keeps HomeController.sEyeCareChecked true while an animation runs, and
 * false after it ends or is cancelled. On a normal end, it plays the second Lottie drawable in
 * controller.eyeAnimations and puts it into the image view, but only if that drawable's
 * composition has loaded. Any exception there is ignored.
 */
package com.dorvetra.migu.xbly.home;

import android.animation.Animator;
import android.widget.ImageView;

class LottieEndAnimatorListener implements Animator.AnimatorListener {
    final HomeController controller;
    final ImageView imageView;

    LottieEndAnimatorListener(HomeController controller, ImageView imageView) {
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
        try {
            com.airbnb.lottie.LottieDrawable model = (com.airbnb.lottie.LottieDrawable) controller.eyeAnimations.get(1);
            if (model.getComposition() != null) {
                model.playAnimation();
                imageView.setImageDrawable(model);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        HomeController.sEyeCareChecked = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
