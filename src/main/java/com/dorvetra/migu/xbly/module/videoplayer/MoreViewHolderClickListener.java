/*
 * Butter Knife debouncing listener that gates clicks through the same 500 ms window and sound
 * logic as ControlsClickListener before calling the holder's onClick. doClick builds an AspectJ
 * join point and hands it, with the shared DoubleClickAspect, to debounceClick. debounceClick
 * updates the last click time, plays a sound and, if the guard allows, calls invokeClick.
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

class MoreViewHolderClickListener extends DebouncingOnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    /**
     * Stored only; delivering a click uses the holder alone.
     */
    final VideoPlayActivity$MoreViewHolder_ViewBinding binding;
    final VideoPlayActivity.MoreViewHolder holder;

    @Override
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        debounceClick(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayActivity$MoreViewHolder_ViewBinding.java", MoreViewHolderClickListener.class);
        // The join point's single argument is the clicked view, which getArgs()[0] reads back.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity$MoreViewHolder_ViewBinding$1", "android.view.View", "p0", "", "void"), 42);
    }

    MoreViewHolderClickListener(VideoPlayActivity$MoreViewHolder_ViewBinding videoPlayActivity$MoreViewHolder_ViewBinding, VideoPlayActivity.MoreViewHolder moreViewHolder) {
        this.binding = videoPlayActivity$MoreViewHolder_ViewBinding;
        this.holder = moreViewHolder;
    }

    private static final void invokeClick(MoreViewHolderClickListener moreViewHolderClickListener, View view, JoinPoint joinPoint) {
        moreViewHolderClickListener.holder.onClick(view);
    }

    // Ignores clicks within 500 ms of the previous one and plays the click sound before handling.
    private static final void debounceClick(MoreViewHolderClickListener moreViewHolderClickListener, View view, JoinPoint joinPoint, DoubleClickAspect doubleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Math.abs makes a stored time later than now count the same as an earlier one, so a gap
        // of at least 500 ms in either direction passes.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(doubleClickAspect)) >= 500) {
            DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
            Object obj = proceedingJoinPoint.getArgs()[0];
            if (obj instanceof View) {
                View clickedView = (View) obj;
                Object tag = clickedView.getTag(R.id.tag_back);
                // An Integer tag under R.id.tag_back selects the sound id; otherwise sound 2
                // plays.
                if (tag == null || !(tag instanceof Integer)) {
                    SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
                } else {
                    SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
                }
            }
            // Passes when the aspect marked the click or DoubleClickGuard reports no fast click;
            // the mark is cleared only after the holder has handled the click.
            if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
                invokeClick(moreViewHolderClickListener, view, proceedingJoinPoint);
                DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
            }
        }
    }
}
