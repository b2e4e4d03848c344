/*
 * Sends the stop button's clicks through the shared throttle, and each click that gets through
 * calls the activity's stopPlaying. onClick builds the AspectJ join point from the class-level
 * static part and passes it to throttleClick. throttleClick filters repeat taps, plays the click
 * sound and then decides whether handleStopClick runs.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class StopClickListener implements View.OnClickListener {
    /**
     * Prepared once in the static block before any click, then shared by every join point this
     * class makes.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;
    final BookPlayerTvControlActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        org.aspectj.runtime.reflect.Factory factory;
        onClickStaticPart = (factory = new org.aspectj.runtime.reflect.Factory("BookPlayerTvControlActivity.java", StopClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.tvcontrol.activity.BookPlayerTvControlActivity$3",
                "android.view.View", "v", "", "void"), 317);
    }

    StopClickListener(BookPlayerTvControlActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
        throttleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void handleStopClick(final StopClickListener context, View v, org.aspectj.lang.JoinPoint joinPoint) {
        context.activity.stopPlaying();
    }

    private static final void throttleClick(final StopClickListener context, View v, org.aspectj.lang.JoinPoint joinPoint,
                                            DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        // 判断是否重复快速点击
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // The new stamp is written before the isFastClick check, so even a tap that stops there
        // restarts the window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        Object obj = proceedingJoinPoint.getArgs()[0];
        if (obj instanceof View) {
            View view = (View) obj;
            // The sound id comes from an Integer tag_back tag when present, and is 2 otherwise.
            Object extra = view.getTag(R.id.tag_back);
            if (extra != null && extra instanceof Integer)
                SoundPoolUtil.getInstance(view.getContext()).playSound(((Integer) extra).intValue());
            else
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
        }

        // stopPlaying runs only when the mark is set or isFastClick returns false; the mark is
        // cleared after it runs.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            handleStopClick(context, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
}
