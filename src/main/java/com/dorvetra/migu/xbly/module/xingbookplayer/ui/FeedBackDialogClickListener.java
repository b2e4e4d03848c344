/*
 * Dismisses a FeedBackDialog on click, behind a click filter. onClick wraps the view in an AspectJ
 * join point built from a static part made once at class load. throttledClick then drops clicks
 * that come too close together, plays a click sound chosen from the view's tag, and consults
 * DoubleClickGuard; only after that does it call dismissDialog. The last-click time and the
 * double-click mark live on the object DoubleClickAspect.getInstance() returns, so listeners
 * sharing that object throttle each other.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FeedBackDialogClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FeedBackDialog.java", FeedBackDialogClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.ui.FeedBackDialog$3", "android.view.View", "v", "", "void"), 173);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPointClick = Factory.makeJP(clickJoinPoint, this, this, v);
        throttledClick(this, v, joinPointClick, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPointClick);
    }

    private static void throttledClick(final FeedBackDialogClickListener outer,View v, JoinPoint joinPoint, DoubleClickAspect throttleWithLog, ProceedingJoinPoint proceedingJoinPoint) {
        // Math.abs means a stored time ahead of the clock also blocks. Example: a last click at
        // 1000 ms and now 1400 ms gives 400, so the click is dropped; at 1600 ms it gives 600, so
        // it passes.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(throttleWithLog)) < 500) {
            return;
        }
        // The time is stored before the DoubleClickGuard check below, so a click that the guard
        // later rejects still restarts the 500 ms window.
        DoubleClickAspect.setLastClickTime(throttleWithLog, System.currentTimeMillis());

        Object[] objects = proceedingJoinPoint.getArgs();
        Object objectView = objects[0];
        if (objectView instanceof View) {
            View view =  (View) objectView;
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && (tag instanceof Integer)) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((int)tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        if (!DoubleClickAspect.isDoubleClickMarked(throttleWithLog) && DoubleClickGuard.isFastClick()) {
            return;
        }

        dismissDialog(outer, v, proceedingJoinPoint);
        DoubleClickAspect.setDoubleClickMarked(throttleWithLog, false);
    }
    final FeedBackDialog feedBackDialog;
    FeedBackDialogClickListener(FeedBackDialog feedBackDialog){
        this.feedBackDialog = feedBackDialog;
    }
    private static final void dismissDialog(FeedBackDialogClickListener outer, View view, JoinPoint joinPoint){
        outer.feedBackDialog.dismiss();
    }
}
