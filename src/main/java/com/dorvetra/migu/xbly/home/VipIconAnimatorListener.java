/*
 * Moves HomeMineController's VIP icon up or down on each animation frame.
 */
package com.dorvetra.migu.xbly.home;

import android.animation.ValueAnimator;

class VipIconAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final HomeMineController controller;
    VipIconAnimatorListener(HomeMineController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator built with integer values, such as ValueAnimator.ofInt; float
        // values would throw ClassCastException. The value is applied directly as a pixel offset.
        int currentValue=(Integer)valueAnimator.getAnimatedValue();
        controller.ivVip.setTranslationY(currentValue);
    }
}
