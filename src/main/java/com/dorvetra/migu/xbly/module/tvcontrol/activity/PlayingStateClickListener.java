/*
 * Handles the click on TvControlActivity that leaves the end-of-book panel. After the shared
 * throttle, showPlayingState sends control command "11", hides the end panel, shows the playing
 * panel, resets the labels to "上一页"/"下一页" and clears isPlayEnd. Unlike the book-player buttons, it
 * does not check isPlayEnd first, so it resets the screen even during play.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class PlayingStateClickListener implements View.OnClickListener {
    /**
     * The static initializer fills this when the class loads; onClick needs it to build each join
     * point.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;
    final TvControlActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        org.aspectj.runtime.reflect.Factory factory;
        onClickStaticPart = (factory = new org.aspectj.runtime.reflect.Factory("TvControlActivity.java", PlayingStateClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.tvcontrol.activity.TvControlActivity$9",
                "android.view.View", "v", "", "void"), 437);
    }

    PlayingStateClickListener(TvControlActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Passes this as both the this-object and the target, and passes the clicked view as the
        // only argument, which throttleClick reads back as getArgs()[0].
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
        throttleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void showPlayingState(final PlayingStateClickListener context, View v, org.aspectj.lang.JoinPoint joinPoint) {
        TvControlActivity.sendControlCommand(context.activity, "11", 3);
        context.activity.rlPlayend.setVisibility(View.GONE);
        context.activity.rlPlaying.setVisibility(View.VISIBLE);
        context.activity.tvPre.setText("上一页");
        context.activity.tvNext.setText("下一页");
        context.activity.isPlayEnd = false;
    }

    private static final void throttleClick(final PlayingStateClickListener context, View v, org.aspectj.lang.JoinPoint joinPoint,
                                            DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        // 判断是否重复快速点击
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // The stamp is set before the sound and the isFastClick check. So a tap that isFastClick
        // later blocks still starts a new 500 ms window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        Object obj = proceedingJoinPoint.getArgs()[0];
        if (obj instanceof View) {
            View view = (View) obj;
            Object extra = view.getTag(R.id.tag_back);
            // If there is no Integer under tag_back, sound 2 plays.
            if (extra != null && extra instanceof Integer)
                SoundPoolUtil.getInstance(view.getContext()).playSound(((Integer) extra).intValue());
            else
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
        }

        // The handler runs when the mark is set or when isFastClick returns false; the mark is
        // then reset to false.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            showPlayingState(context, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

}
