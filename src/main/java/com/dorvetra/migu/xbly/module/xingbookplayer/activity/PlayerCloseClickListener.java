/*
 * Handles clicks on the close button of DorvetraControlActivity. onClick wraps the click in an
 * AspectJ join point and passes it, with the DoubleClickAspect instance, to handleClick.
 * handleClick filters out taps within 500 ms of the previous accepted one, plays a click sound
 * and, when the fast-click checks agree, calls closeActivity. closeActivity finishes the activity
 * and posts an RxBus event with code 540009.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlayerCloseClickListener implements View.OnClickListener {

    /**
     * The owning activity that closeActivity finishes.
     */
    final DorvetraControlActivity activity;

    PlayerCloseClickListener(DorvetraControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        DoubleClickAspect doubleClickAspect = DoubleClickAspect.getInstance();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        handleClick(this, v, joinPoint, doubleClickAspect, proceedingJoinPoint);
    }

    private static final void handleClick(PlayerCloseClickListener ptThis, View v,
                                          JoinPoint pt,
                                          DoubleClickAspect doubleClickAspect,
                                          ProceedingJoinPoint joinPoint) {
        long currentTimeMillis = System.currentTimeMillis();
        // The previous tap time is kept on the DoubleClickAspect instance. For example, if it is
        // 5000 ms, a tap at 5200 ms returns at once while a tap at 5800 ms continues.
        long LastClickTime = DoubleClickAspect.getLastClickTime(doubleClickAspect);
        // 500 毫秒内的重复点击不处理
        if (Math.abs(currentTimeMillis - LastClickTime) < 500L) {
            return;
        }
        // The new time is recorded before the sound and the guard check, so a tap the guard turns
        // away still resets the 500 ms window.
        DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
        Object[] args = joinPoint.getArgs();
        View view = null;
        // args[0] holds the clicked view. The sound comes from its R.id.tag_back tag when that is
        // an Integer, else sound 2.
        if (args[0] instanceof View) {
            view = (View) args[0];
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        // The close happens when the aspect's flag is marked or DoubleClickGuard finds no fast
        // click. The flag is reset afterwards so it applies to this close only.
        if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
            closeActivity(ptThis, v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
        }
    }

    /**
     * Assigned once by the static initializer and used by onClick to build each join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DorvetraControlActivity.java", PlayerCloseClickListener.class);
        // Describes a public void onClick(View v) declared in DorvetraControlActivity$5.
        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$5",
                                "android.view.View", "v", "", "void"), 293);
    }

    private static final void closeActivity(PlayerCloseClickListener ptThis, View v,
                                            JoinPoint pt) {
        ptThis.activity.finish();
        // The event is posted after finish() has been called on the activity.
        RxBus.getInstance().post(new RxEven(540009));
    }
}
