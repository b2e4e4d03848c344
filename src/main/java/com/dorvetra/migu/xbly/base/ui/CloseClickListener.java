/*
 * Closes a CustomDialog when its close icon is clicked, but only after a click-rate check and a
 * click sound. CustomDialog.bindListeners attaches it to the close icon. onClick wraps the click
 * in an AspectJ join point built from the static part set up at class load, and onClickAdvice then
 * gates the click and calls dismissDialog. The last-click time and a marker flag sit on the object
 * DoubleClickAspect.getInstance() returns, which the Yes, No and Hide listeners read and write as
 * well.
 */
package com.dorvetra.migu.xbly.base.ui;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final CustomDialog dialog;

    static {
        // Runs once when the class loads, so onClickJoinPoint is ready before the first onClick
        // uses it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CustomDialog.java", CloseClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.base.ui.CustomDialog$4", "android.view.View", "v", "",
                        "void"), 152);
    }

    CloseClickListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven click advice: ignores clicks within 500 ms, plays the click sound, then runs the handler
    private static final void onClickAdvice(CloseClickListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: with the last click stored at 1000 ms, a click at 1300 ms gives 300 and is
        // dropped with no sound, while one at 1600 ms passes and stores 1600.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clickedView = (View) arg;
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            dismissDialog(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void dismissDialog(CloseClickListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }
}
