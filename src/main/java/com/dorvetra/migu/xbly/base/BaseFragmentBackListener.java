/*
 * Back-button click handler for a BaseFragment. Each click builds an AspectJ join point carrying
 * the clicked view, passes it through a 500 ms throttle and a sound cue, and then pops the
 * fragment's back stack. The static join-point part is built once, when the class initializes, so
 * it is already set before any click reaches onClick.
 */
package com.dorvetra.migu.xbly.base;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BaseFragmentBackListener implements View.OnClickListener {
    private static JoinPoint.StaticPart backClickJoinPoint;
    final BaseFragment fragment;

    BaseFragmentBackListener(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(backClickJoinPoint, this, this, v);
        // The cast holds because Factory.makeJP returns an object that also implements
        // ProceedingJoinPoint; its argument array holds only v, which throttleClick reads back as
        // getArgs()[0].
        throttleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static void initJoinPoints(){
        Factory factory = new Factory("BaseFragment.java", BaseFragmentBackListener.class);
        backClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.base.BaseFragment$2", "android.view.View", "v", "", "void"), 285);
    }

    static {
        initJoinPoints();
    }

    // Ignores clicks within 500 ms of the last one and plays the click sound before handling it
    private static final void throttleClick(BaseFragmentBackListener me, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        // Math.abs keeps a clock that moved backwards from blocking clicks until it catches up.
        // Example: with the last click at 1000 ms, a click at 1300 gives 300 and is dropped, while
        // one at 1600 gives 600 and goes on.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) return;
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object obj = joinPoint1.getArgs()[0];
        if (obj instanceof View) {
            View v = (View) obj;
            // An Integer stored under R.id.tag_back selects the sound; BaseNormalActivity tags its
            // back button with 1, and any other view plays sound 2.
            Object o = v.getTag(R.id.tag_back);
            if (null != o && o instanceof Integer)
                SoundPoolUtil.getInstance(v.getContext()).playSound((int) o);
            else
                SoundPoolUtil.getInstance(v.getContext()).playSound(2);
        }
        // The pop runs when the aspect's marked flag is set or DoubleClickGuard reports no fast
        // click, and the flag is then cleared.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            popFragment(me, view, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void popFragment(BaseFragmentBackListener me, View v, JoinPoint joinPoint) {
        me.fragment.popBackStack();
    }

}
