/*
 * Forwards a click on the dialog's hide button to the HideCallback set through
 * CustomDialog.setHideButton. onClick builds an AspectJ join point from the static part prepared
 * at class load. onClickAdvice then applies the click-rate check, plays a sound chosen from the
 * view's tag, and calls notifyHide, which reads the callback from the dialog at click time. The
 * dialog itself is left open.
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

class HideClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final CustomDialog dialog;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CustomDialog.java", HideClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.base.ui.CustomDialog$3", "android.view.View", "v", "",
                        "void"), 144);
    }

    HideClickListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven click advice: ignores clicks within 500 ms, plays the click sound, then runs the handler
    private static final void onClickAdvice(HideClickListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // The time is stored before the sound and the handler, so a click that passes here
        // restarts the 500 ms window even if the check below then skips the handler.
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
        // The marker flag is cleared only after the handler runs, and DoubleClickGuard.isFastClick
        // is consulted only when the flag is false.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            notifyHide(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void notifyHide(HideClickListener listener, View view, JoinPoint joinPoint) {
        // With no callback set, the click still plays its sound but does nothing else.
        if (listener.dialog.hideCallback != null) {
            listener.dialog.hideCallback.onHide();
        }
    }
}
