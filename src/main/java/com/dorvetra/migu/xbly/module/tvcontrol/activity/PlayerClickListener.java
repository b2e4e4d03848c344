/*
 * Click listener that runs the shared throttle and click sound, then delegates to
 * TvControlActivity.handlePlayClick. onClick builds a join point around the view and passes it,
 * with the DoubleClickAspect singleton, to onClickAdvice, which decides whether onClickBody runs.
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

class PlayerClickListener implements View.OnClickListener {
    /**
     * Static description of onClick, built once by initStaticParts when the class loads.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final TvControlActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TvControlActivity.java", PlayerClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.tvcontrol.activity.TvControlActivity$3",
                        "android.view.View", "v", "", "void"), 324);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // 防重复点击并播放点击音效
    private static final void onClickAdvice(PlayerClickListener listener, View v, JoinPoint joinPoint,
            DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Clicks less than 500 ms after the last recorded click on any listener sharing
        // DoubleClickAspect are dropped before any sound plays; otherwise the stored time is
        // updated first.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clicked = (View) arg;
            // The sound id comes from an Integer tag under R.id.tag_back and defaults to 2.
            Object tag = clicked.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clicked.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clicked.getContext()).playSound(2);
            }
        }
        // Runs the body if the aspect's mark is set or DoubleClickGuard says the click is not
        // fast, then clears the mark.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    PlayerClickListener(TvControlActivity activity) {
        this.activity = activity;
    }

    private static final void onClickBody(PlayerClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.handlePlayClick();
    }
}
