/*
 * Passes a click on the dialog's no button to the NoCallback given to CustomDialog.setNoButton.
 * onClick builds an AspectJ join point from the static part made at class load and hands it to
 * onClickAdvice. onClickAdvice filters rapid clicks using state on the DoubleClickAspect instance,
 * plays a sound and calls notifyNo. Nothing here dismisses the dialog.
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

class NoClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final CustomDialog dialog;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CustomDialog.java", NoClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.base.ui.CustomDialog$2", "android.view.View", "v", "",
                        "void"), 135);
    }

    NoClickListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven click advice: ignores clicks within 500 ms, plays the click sound, then runs the handler
    private static final void onClickAdvice(NoClickListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        // The first join-point argument is the view passed to onClick. If that view is null, the
        // instanceof check fails and no sound plays, yet the handler may still run.
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clickedView = (View) arg;
            Object tag = clickedView.getTag(R.id.tag_back);
            // An Integer stored under R.id.tag_back on the view picks the sound; any other or
            // missing tag falls back to sound 2.
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            notifyNo(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void notifyNo(NoClickListener listener, View view, JoinPoint joinPoint) {
        // The field is read when the click happens, so a setNoButton call after show() still takes
        // effect.
        if (listener.dialog.noCallback != null) {
            listener.dialog.noCallback.onNo();
        }
    }
}
