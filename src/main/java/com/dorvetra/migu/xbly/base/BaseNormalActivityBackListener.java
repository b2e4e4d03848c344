/*
 * Default back handler that BaseNormalActivity attaches when it is given no back listener. Each
 * click is throttled to one per 500 ms and plays a sound cue, and then the activity finishes. The
 * static block runs at class initialization, before any instance exists, so onClick always finds
 * the join-point static part set.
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

class BaseNormalActivityBackListener implements View.OnClickListener {
    final BaseNormalActivity activity;

    BaseNormalActivityBackListener(BaseNormalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(backClickJoinPoint, this, this, v);
        // makeJP stores v as the only argument, which is how throttleClick later finds the clicked
        // view at getArgs()[0].
        throttleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void finishActivity(BaseNormalActivityBackListener me, View view, JoinPoint joinPoint) {
        me.activity.finish();
    }

    private static JoinPoint.StaticPart backClickJoinPoint;

    static {
        initJoinPoints();
    }

    // Ignores clicks within 500 ms of the last one and plays the click sound before handling it
    private static final void throttleClick(BaseNormalActivityBackListener me, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        // Example: with the last click at 5000 ms, a click at 5400 gives 400 and is ignored, while
        // one at 5600 gives 600 and proceeds. Math.abs lets a clock that jumped backwards through
        // at once.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) return;
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object obj = joinPoint1.getArgs()[0];
        if (obj instanceof View) {
            View v = (View) obj;
            Object o = v.getTag(R.id.tag_back);
            // The back button gets tag 1 in initQMUITopBarLayout, so it plays sound 1; an untagged
            // view plays sound 2.
            if (null != o && o instanceof Integer)
                SoundPoolUtil.getInstance(v.getContext()).playSound((int) o);
            else
                SoundPoolUtil.getInstance(v.getContext()).playSound(2);
        }
        // The activity finishes when the aspect's marked flag is set or DoubleClickGuard reports
        // no fast click, and the flag is cleared afterwards.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            finishActivity(me, view, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static void initJoinPoints(){
        Factory factory = new Factory("BaseNormalActivity.java", BaseNormalActivityBackListener.class);
        backClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.base.BaseNormalActivity$1", "android.view.View", "v", "", "void"), 124);
    }
}
