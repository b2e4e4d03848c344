/*
 * Closes the pay-control overlay and resumes playback when its close button is tapped. Clicks go
 * through the same path as the other player listeners: onClick builds a join point, aroundClick
 * applies a 500 ms window and a second guard and plays a sound, and only then does onClickBody
 * run.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PayControlCloseClickListener implements View.OnClickListener {
    /**
     * Set once by the static block at class load, and onClick needs it to build each join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final BookPlayer player;

    static {
        initJoinPoints();
    }

    PayControlCloseClickListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        aroundClick(this, v, clickJoinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) clickJoinPoint);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BookPlayer.java", PayControlCloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer$28", "android.view.View", "v", "", "void"), 1340);
    }

    // Drops clicks within 500 ms of the previous one and plays the click sound before running the body
    private static final void aroundClick(PayControlCloseClickListener listener, View v, JoinPoint clickJoinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Because of Math.abs, a stamp up to 500 ms in the future also counts as too soon.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clickedView = (View) arg;
            // The sound comes from an Integer tag under R.id.tag_back on the clicked view, or is
            // sound 2 without one.
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // The body runs only when the aspect's mark is set or the click is not fast, and the mark
        // is cleared afterwards.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void onClickBody(PayControlCloseClickListener listener, View v, JoinPoint clickJoinPoint) {
        // 8 is View.GONE, which is the state PayControlDismissListener checks before it resumes
        // playback.
        listener.player.rlPaycontrol.setVisibility(8);
        listener.player.resumePlayback();
    }
}
