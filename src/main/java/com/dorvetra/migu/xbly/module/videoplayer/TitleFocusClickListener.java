/*
 * Runs the shared click gate before focusing the title view. onClick wraps the view in a join
 * point built from the static descriptor, and handleDebouncedClick plays a sound chosen by view
 * tag. It passes surviving clicks to invokeOnClick, which requests focus on the title.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Moves the focus to the title when clicked.
 */
@SuppressWarnings("all")
class TitleFocusClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;
    /**
     * Built once by the static block; onClick depends on it being non-null.
     */
    private static JoinPoint.StaticPart clickPointcut;

    // Ignores clicks within 500 ms of the previous one, plays the click sound, then dispatches the click.
    private static final void handleDebouncedClick(TitleFocusClickListener titleFocusClickListener, View p0, JoinPoint point, DoubleClickAspect aspectOf, ProceedingJoinPoint pj) {
        // Example: last click at 5 000 ms and now 5 400 ms gives 400, under 500, so nothing
        // happens, not even the sound.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspectOf,System.currentTimeMillis());
        // The first join point argument is the clicked view passed to makeJP in onClick.
        Object v = pj.getArgs()[0];
        if (v instanceof View) {
            View view = (View) v;
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // A click passes when the aspect's mark flag is set or DoubleClickGuard reports no fast
        // click. The flag is cleared after dispatch, so one mark lets through only one click.
        if (DoubleClickAspect.isDoubleClickMarked(aspectOf) || !DoubleClickGuard.isFastClick()) {
            invokeOnClick(titleFocusClickListener,p0,pj);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false);
        }
    }

    private static void initPointcut() {
        Factory jpf = new Factory("VideoPlayActivity.java", TitleFocusClickListener.class);
        clickPointcut = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity$11", "android.view.View", "v", "", "void"), 783);
    }

    static {
        TitleFocusClickListener.initPointcut();
    }

    TitleFocusClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPointcut,this,this,v);
        handleDebouncedClick(this,v,joinPoint, DoubleClickAspect.getInstance(),(ProceedingJoinPoint)joinPoint);
    }

    private static final void invokeOnClick(TitleFocusClickListener titleFocusClickListener, View p0, JoinPoint point) {
        titleFocusClickListener.activity.mTvTitle.requestFocus();
    }
}
