/*
 * Drives a bounce on the selected bottom tab. Each animator frame maps the animated value onto a
 * piecewise-linear curve through the six entries of HomeActivity.bounceScales and applies it as
 * the tab view's X and Y scale. On the frame whose value is 1.0 it resizes, rewinds and starts the
 * Lottie drawable for the selected index, then sets it as the tab's top drawable. The holder
 * supplies the activity, the selected tab and its index, all read fresh on each frame.
 */
package com.dorvetra.migu.xbly;

import android.animation.ValueAnimator;

import com.qmuiteam.qmui.b.f_2;
import com.dorvetra.migu.R;

class HomeIndicatorAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeActivity.TabAnimationController indicatorHolder;

    HomeIndicatorAnimListener(HomeActivity.TabAnimationController indicatorHolder) {
        this.indicatorHolder = indicatorHolder;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        // Stays 1.0 when the value falls outside every branch, e.g. above 1.
        float f = 1.0f;
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        // Five slices of width 0.2 each interpolate between neighbouring scales, and multiplying
        // by 5 maps a slice onto 0..1. For example, value 0.3 with bounceScales[1]=1.2 and [2]=0.9
        // gives 1.2 + (0.9-1.2)*0.1*5 = 1.05.
        if (value < 0.2f) {
            f = this.indicatorHolder.homeActivity.bounceScales[0] + ((this.indicatorHolder.homeActivity.bounceScales[1] - this.indicatorHolder.homeActivity.bounceScales[0]) * value * 5.0f);
        } else if (value < 0.4f) {
            f = this.indicatorHolder.homeActivity.bounceScales[1] + ((this.indicatorHolder.homeActivity.bounceScales[2] - this.indicatorHolder.homeActivity.bounceScales[1]) * (value - 0.2f) * 5.0f);
        } else if (value < 0.6f) {
            f = this.indicatorHolder.homeActivity.bounceScales[2] + ((this.indicatorHolder.homeActivity.bounceScales[3] - this.indicatorHolder.homeActivity.bounceScales[2]) * (value - 0.4f) * 5.0f);
        } else if (value < 0.8f) {
            f = this.indicatorHolder.homeActivity.bounceScales[3] + ((this.indicatorHolder.homeActivity.bounceScales[4] - this.indicatorHolder.homeActivity.bounceScales[3]) * (value - 0.6f) * 5.0f);
        } else if (value <= 1.0f) {
            f = this.indicatorHolder.homeActivity.bounceScales[4] + ((this.indicatorHolder.homeActivity.bounceScales[5] - this.indicatorHolder.homeActivity.bounceScales[4]) * (value - 0.8f) * 5.0f);
        }
        if (this.indicatorHolder.selectedTab != null) {
            this.indicatorHolder.selectedTab.a().setScaleX(f);
            this.indicatorHolder.selectedTab.a().setScaleY(f);
            // Only a frame whose value is exactly 1.0 starts the icon animation; a run that never
            // reports 1.0 leaves it idle.
            if (value == 1.0f) {
                com.airbnb.lottie.LottieDrawable drawable = this.indicatorHolder.homeActivity.lottieTabs.get(this.indicatorHolder.selectedIndex);
                // A drawable whose composition has not loaded yet is left untouched.
                if (drawable.getComposition() != null) {
                    // Scale is the dp_26 dimension divided by 52 times f_2.b of the activity. The
                    // bounds below round that dimension to whole pixels by adding 0.5 before
                    // truncation, e.g. 78.6 px becomes 79.
                    drawable.setScale(this.indicatorHolder.homeActivity.getResources().getDimension(R.dimen.dp_26) / (52.0f * f_2.b(this.indicatorHolder.homeActivity)));
                    drawable.setProgress(0.0f);
                    drawable.setBounds(0, 0, (int) (this.indicatorHolder.homeActivity.getResources().getDimension(R.dimen.dp_26) + 0.5f), (int) (this.indicatorHolder.homeActivity.getResources().getDimension(R.dimen.dp_26) + 0.5f));
                    drawable.playAnimation();
                    this.indicatorHolder.homeActivity.setTopDrawable(this.indicatorHolder.selectedTab.a(), drawable);
                }
            }
        }
    }
}
