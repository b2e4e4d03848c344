/*
 * Passes clicks on its view to VideoPlayActivity.onClick, throttled by the last-click time and the
 * mark held on the DoubleClickAspect from getInstance(). clickPointcut is filled once by the
 * static block. doClick makes a join point for each click, with the view as its only argument.
 * handleDebouncedClick uses that argument to play a sound before deciding whether invokeOnClick
 * runs.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Same debounce path as TitleBackClickListener, with its own static part. A dispatched click ends
 * in VideoPlayActivity.onClick.
 */
@SuppressWarnings("all")
class ExitCastClickListener extends DebouncingOnClickListener {
    final VideoPlayActivity_ViewBinding binding;
    final VideoPlayActivity target;
    /**
     * This field has no initializer, so the static block below is its only write and the block's
     * place in the class body does not matter.
     */
    private static JoinPoint.StaticPart clickPointcut;

    // Ignores clicks within 500 ms of the previous one, plays the click sound, then dispatches the click.
    private static final void handleDebouncedClick(ExitCastClickListener listener, View p0, JoinPoint point, DoubleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        // Example: stored 5000 ms and now 5499 ms gives 499, so the click is dropped with the
        // stored time unchanged; at 5500 ms the gap is 500 and it passes.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500) {
            return;
        }
        // This is updated before the final check, so a click that DoubleClickGuard rejects still
        // counts as the latest click.
        DoubleClickAspect.setLastClickTime(aspectOf,System.currentTimeMillis());
        Object v = joinPoint.getArgs()[0];
        if (v instanceof View) {
            View view = (View) v;
            Object tag = view.getTag(R.id.tag_back);
            // An Integer tagged under R.id.tag_back picks the sound; any other tag, or none, plays
            // sound 2.
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // The || stops at a set mark, so DoubleClickGuard.isFastClick is asked only when the mark
        // is clear; either way the mark is false after dispatch.
        if (DoubleClickAspect.isDoubleClickMarked(aspectOf) || !DoubleClickGuard.isFastClick()) {
            invokeOnClick(listener,p0,joinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false);
        }
    }

    private static void initPointcut() {
        Factory jpf = new Factory("VideoPlayActivity_ViewBinding.java", ExitCastClickListener.class);
        clickPointcut = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "doClick", "com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity_ViewBinding$9", "android.view.View", "p0", "", "void"), 152);
    }

    static {
        ExitCastClickListener.initPointcut();
    }

    ExitCastClickListener(VideoPlayActivity_ViewBinding videoPlayActivity_ViewBinding, VideoPlayActivity videoPlayActivity) {
        this.binding = videoPlayActivity_ViewBinding;
        this.target = videoPlayActivity;
    }

    @Override
    public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(clickPointcut,this,this,p0);
        // The cast holds because the object from Factory.makeJP implements ProceedingJoinPoint.
        handleDebouncedClick(this,p0,joinPoint, DoubleClickAspect.getInstance(),(ProceedingJoinPoint)joinPoint);
    }

    private static final void invokeOnClick(ExitCastClickListener listener, View p0, JoinPoint point) {
        listener.target.onClick(p0);
    }
}
