/*
 * Delivers a click on the dialog's yes button to the YesCallback given to
 * CustomDialog.setYesButton. onClick packs the click into an AspectJ join point built from the
 * static part created at class load. onClickAdvice then runs the rapid-click filter, plays a sound
 * and calls notifyYes. The dialog stays open unless the callback closes it.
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

class YesClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final CustomDialog dialog;

    static {
        // Class-load initialisation makes sure onClickJoinPoint is non-null when onClick first
        // builds a join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CustomDialog.java", YesClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.base.ui.CustomDialog$1", "android.view.View", "v", "",
                        "void"), 126);
    }

    YesClickListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven click advice: ignores clicks within 500 ms, plays the click sound, then runs the handler
    private static final void onClickAdvice(YesClickListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time comes from the object DoubleClickAspect.getInstance() returns, the
        // same call every listener here makes. Example: with 5000 ms stored, a click at 5499 ms
        // gives 499 and is ignored, while one at 5500 ms passes.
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
        // The handler runs when the marker is set or isFastClick reports false, and the marker is
        // reset only on that path.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            notifyYes(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void notifyYes(YesClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.dialog.yesCallback != null) {
            listener.dialog.yesCallback.onYes();
        }
    }
}
