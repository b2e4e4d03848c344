/*
 * Handles taps on the launch ad screen. Each click becomes an AspectJ join point and goes through
 * a throttle that drops taps within 500 ms of the last one, plays a click sound, and only then
 * runs the body. The body reads the stored launch link and, if one exists, hands it to ADActivity
 * and jumps home. It then sets adReady on the activity so later taps return early. The
 * DoubleClickAspect singleton holds the last click time and a one-shot mark, both shared with
 * StartClickListener.
 */
package com.dorvetra.migu.xbly;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class ADClickListener implements View.OnClickListener {
    /**
     * Static description of the intercepted onClick execution. It is built once in the static
     * initializer and reused to create a fresh join point per click.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
    final ADActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory;
        staticPart = (factory = new org.aspectj.runtime.reflect.Factory("ADActivity.java", ADClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.ADActivity$2", "android.view.View", "v", "", "void"), 164);
    }

    @Override
    public void onClick(View v) {
        // The join point carries the clicked view as its only argument, which onClickAnnotated
        // reads back through getArgs()[0].
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v);
        onClickAnnotated(this, v, joinPoint, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickAnnotated(ADClickListener adClickListener, View v, org.aspectj.lang.JoinPoint joinPoint, DoubleClickAspect clickAspect, org.aspectj.lang.ProceedingJoinPoint pjp) {
        // Ignore clicks that come within 500 ms of the previous one
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(clickAspect)) < 500L) {
            return;
        }
        // The time is recorded as soon as a click passes the throttle. So if the first tap passes,
        // taps at 0 ms, 300 ms and 600 ms let through the first and third only.
        DoubleClickAspect.setLastClickTime(clickAspect, System.currentTimeMillis());
        Object target = pjp.getArgs()[0];
        if (target instanceof View) {
            View clickedView = (View) target;
            // A view may carry an Integer sound id under the tag_back key; a missing or
            // non-Integer tag falls back to sound 2.
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // The body runs when the aspect's mark is set or DoubleClickGuard does not report a fast
        // click. The mark is cleared afterwards, so it applies to one click only.
        if (DoubleClickAspect.isDoubleClickMarked(clickAspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(adClickListener, v, pjp);
            DoubleClickAspect.setDoubleClickMarked(clickAspect, false);
        }
    }

    ADClickListener(ADActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts only while the ad is shown and not yet handled; setting adReady at the end makes later
     * taps return here.
     */
    private static final void onClickBody(ADClickListener adClickListener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        if (!adClickListener.activity.adDisplayed || adClickListener.activity.adReady) {
            return;
        }
        // A null or empty link skips the jump but still marks the ad handled.
        String link = PreferenceUtil.getString4(adClickListener.activity, "launchLink");
        if (link != null && !link.isEmpty()) {
            adClickListener.activity.extInfo = link;
            adClickListener.activity.jumpToHome();
        }
        adClickListener.activity.adReady = true;
    }
}
