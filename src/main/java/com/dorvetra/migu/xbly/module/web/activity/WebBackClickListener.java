/*
 * Handles taps on the WebActivity back button. onClick builds a join point around the view and
 * passes it to onClickAdvice, which filters repeated taps, plays a click sound and then calls
 * goBack. goBack finishes the activity outright rather than stepping back through web history.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class WebBackClickListener implements View.OnClickListener {
    /**
     * Created once in the static initializer; each onClick reuses it.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final WebActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WebActivity.java", WebBackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.web.activity.WebActivity$1",
                        "android.view.View", "v", "", "void"), 82);
    }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    // 忽略500毫秒内的重复点击，并播放点击音效
    private static final void onClickAdvice(WebBackClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint,
                                            DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        // Math.abs also blocks taps when the stored time lies ahead of the clock, for example
        // after the clock moves back: stored 5000 and now 4800 gives 200 < 500.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object target = proceedingJoinPoint.getArgs()[0];
        if (target instanceof View) {
            View clickedView = (View) target;
            // An Integer tag under R.id.tag_back picks the sound to play; any other tag, or none,
            // plays sound 2.
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // The mark on the aspect lets a tap through even when isFastClick reports a fast click; it
        // is cleared after the action runs, so it applies to one tap only.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            goBack(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }


    private static final void goBack(WebBackClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint) {
        listener.activity.finish();
    }

}
