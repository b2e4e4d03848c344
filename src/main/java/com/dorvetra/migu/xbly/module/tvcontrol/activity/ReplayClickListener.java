/*
 * Click listener that sends control command "5", with a last argument of 3, to the TV through
 * TvControlActivity.sendControlCommand. It first applies the same click handling as the activity's
 * other button listeners: a 500 ms throttle kept in the DoubleClickAspect singleton, a click sound
 * and a DoubleClickGuard check.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReplayClickListener implements View.OnClickListener {
    /**
     * Join point description made once in the static initializer; onClick pairs it with this
     * listener and the clicked view.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final TvControlActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TvControlActivity.java", ReplayClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.tvcontrol.activity.TvControlActivity$8",
                        "android.view.View", "v", "", "void"), 429);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // 防重复点击并播放点击音效
    private static final void onClickAdvice(ReplayClickListener listener, View v, JoinPoint joinPoint,
            DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: last recorded click at 2 000 ms and this click at 2 400 ms gives 400 < 500, so
        // the click is ignored and the stored time is not updated.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clicked = (View) arg;
            Object tag = clicked.getTag(R.id.tag_back);
            // The tag under R.id.tag_back chooses the sound when it is an Integer; otherwise sound
            // 2 plays.
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clicked.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clicked.getContext()).playSound(2);
            }
        }
        // The mark in DoubleClickAspect lets a click through even when DoubleClickGuard reports a
        // fast click; it is reset after the body runs.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    ReplayClickListener(TvControlActivity activity) {
        this.activity = activity;
    }

    private static final void onClickBody(ReplayClickListener listener, View v, JoinPoint joinPoint) {
        TvControlActivity.sendControlCommand(listener.activity, "5", 3);
    }
}
