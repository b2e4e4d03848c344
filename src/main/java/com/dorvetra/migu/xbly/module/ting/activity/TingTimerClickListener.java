/*
 * Guards taps on one MiguTingPlayAct control and passes the accepted ones to the activity's
 * onClick. doClick builds a join point from the static staticPart and gives it, together with the
 * DoubleClickAspect instance, to handleClick. handleClick applies a 500 ms gap, plays a click
 * sound, and then calls invokeOnClick only when the aspect is marked or DoubleClickGuard reports
 * no fast click. The last click time and the mark are stored on the aspect, not in this listener.
 */
package com.dorvetra.migu.xbly.module.ting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/* Click listener created by MiguTingPlayAct_ViewBinding, woven with the double-click aspect. */
class TingTimerClickListener extends DebouncingOnClickListener {
    /**
     * Set a single time by the static block via initJoinPoints, before any instance handles a
     * click.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final MiguTingPlayAct activity;
    final MiguTingPlayAct_ViewBinding binding;

    TingTimerClickListener(MiguTingPlayAct_ViewBinding binding, MiguTingPlayAct activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        handleClick(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("MiguTingPlayAct_ViewBinding.java", TingTimerClickListener.class);
        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "doClick", "com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct_ViewBinding$5", "android.view.View", "p0", "", "void"), 93);
    }

    static {
        initJoinPoints();
    }

    private static final void handleClick(TingTimerClickListener tingTimerClickListener, View view, JoinPoint joinPoint, DoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        // The times are milliseconds. With a last click at 8000, a tap at 8450 (a gap of 450)
        // returns here silently and changes nothing. A tap at 8600 passes and records 8600 as the
        // new last click.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspectOf, System.currentTimeMillis());
        Object obj = proceedingJoinPoint.getArgs()[0];
        if (obj instanceof View) {
            View clickedView = (View) obj;
            // An Integer under the tag_back tag names the sound to play. With no tag, or a tag of
            // another type, sound 2 plays.
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag == null || !(tag instanceof Integer)) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            }
        }
        // Because the sound comes first, a tap that is refused here has still been heard. The mark
        // is reset after use, so it lets only one tap through.
        if (DoubleClickAspect.isDoubleClickMarked(aspectOf) || !DoubleClickGuard.isFastClick()) {
            invokeOnClick(tingTimerClickListener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false);
        }
    }

    private static final void invokeOnClick(TingTimerClickListener tingTimerClickListener, View view, JoinPoint joinPoint) {
        tingTimerClickListener.activity.onClick(view);
    }
}
