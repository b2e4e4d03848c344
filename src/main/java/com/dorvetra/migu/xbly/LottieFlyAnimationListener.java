/*
 * Tracks the medal icon's fly animation. The copied image view stays in the given layout for the
 * length of the animation and is removed at the end. At that point the medal container hides and
 * medalAnimating is cleared, so the click listeners can start another flight.
 */
package com.dorvetra.migu.xbly;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

class LottieFlyAnimationListener implements Animation.AnimationListener {
    final HomeActivity activity;
    final ImageView imageView;
    final FrameLayout layout;

    LottieFlyAnimationListener(HomeActivity homeActivity, FrameLayout frameLayout, ImageView imageView) {
        this.activity = homeActivity;
        this.layout = frameLayout;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        // The source layout hides as soon as the flying copy starts.
        activity.medalLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.layout.removeView(this.imageView);
        activity.medalContainer.setVisibility(View.GONE);
        activity.medalAnimating = false;
    }
}
