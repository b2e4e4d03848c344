/*
 * Handles the back button of DorvetraControlActivity. It ignores taps that come close together,
 * plays a sound, then posts a bus event chosen by whether playback finished, and closes the
 * activity. A JoinPoint built from a static part describing onClick carries the clicked view into
 * handleClick. A shared DoubleClickAspect holds the last click time and a double-click mark.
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

class ControlBackClickListener implements View.OnClickListener {

    final DorvetraControlActivity activity;

    ControlBackClickListener(DorvetraControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        DoubleClickAspect doubleClickAspect = DoubleClickAspect.getInstance();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        handleClick(this, v, joinPoint, doubleClickAspect, proceedingJoinPoint);
    }

    private static final void handleClick(ControlBackClickListener ptThis, View v,
                                          JoinPoint pt,
                                          DoubleClickAspect doubleClickAspect,
                                          ProceedingJoinPoint joinPoint) {
        long currentTimeMillis = System.currentTimeMillis();
        // With the 500 ms window, a last click at 1000 and a tap at 1300 differ by 300, so the tap
        // is dropped; Math.abs also drops taps up to 500 ms before the stored time.
        long LastClickTime = DoubleClickAspect.getLastClickTime(doubleClickAspect);
        // 500 毫秒内的重复点击不处理
        if (Math.abs(currentTimeMillis - LastClickTime) < 500L) {
            return;
        }
        // Stores a fresh clock reading, so the next window starts from this accepted tap.
        DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
        Object[] args = joinPoint.getArgs();
        View view = null;
        if (args[0] instanceof View) {
            view = (View) args[0];
            // An Integer under the view's R.id.tag_back tag picks the sound; without one, sound 2
            // plays.
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // The exit runs only if the aspect's double-click mark is set or
        // DoubleClickGuard.isFastClick() returns false, and the mark is then cleared.
        if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
            exitPlayer(ptThis, v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
        }
    }

    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DorvetraControlActivity.java",
                ControlBackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$9",
                        "android.view.View", "v", "", "void"), 359);
    }

    private static final void exitPlayer(ControlBackClickListener ptThis, View v, JoinPoint pt) {
        // A finished play also drops the pending countdownRunnable and posts 540010, which
        // DorvetraPlayerEventSubscriber answers with a replay; otherwise 540014 makes it resume.
        if (ptThis.activity.isPlayFinished) {
            ptThis.activity.handler.removeCallbacks(ptThis.activity.countdownRunnable);
            RxBus.getInstance().post(new RxEven(540010));
        } else {
            RxBus.getInstance().post(new RxEven(540014));
        }
        ptThis.activity.finish();
    }
}
