/*
 * On each animator frame, once pageState is 2 and the Lottie drawable at index 2 has reached
 * progress 1, starts the drawable at index 4 from progress 0 and sets it as the top drawable of
 * the third tab item.
 */
package com.dorvetra.migu.xbly;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieDrawable;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.dorvetra.migu.R;

class TabAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeActivity activity;

    TabAnimatorUpdateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        LottieDrawable tabLottie = activity.lottieTabs.get(2);
        if (activity.pageState == 2 && tabLottie.getProgress() == 1.0f) {
            QMUITabSegment.TabItemView tabItemView = activity.tabs.c.a().c().get(2);
            LottieDrawable flyLottie = activity.lottieTabs.get(4);
            // Nothing happens until the composition has loaded.
            if (flyLottie.getComposition() != null) {
                // The scale divides dp_26 by 52 times b(activity); the bounds below round dp_26 to
                // whole pixels by adding 0.5 before truncating.
                flyLottie.setScale(activity.getResources().getDimension(R.dimen.dp_26) / (com.qmuiteam.qmui.b.f_2.b(activity) * 52.0f));
                flyLottie.setProgress(0.0f);
                flyLottie.setBounds(0, 0, (int) (activity.getResources().getDimension(R.dimen.dp_26) + 0.5f), (int) (activity.getResources().getDimension(R.dimen.dp_26) + 0.5f));
                flyLottie.playAnimation();
                activity.setTopDrawable(tabItemView.a(), flyLottie);
            }
        }
    }
}
