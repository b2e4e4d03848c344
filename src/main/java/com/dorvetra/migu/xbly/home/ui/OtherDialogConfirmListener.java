/*
 * Confirm action for an OtherDialog: an accepted click closes the dialog and then calls onConfirm
 * on the dialog's callback if one is set. The static block builds the onClick static part once,
 * and onClick pairs it with this listener and the view. handleClick checks the shared 500 ms
 * window and plays the sound chosen by the view's tag_back tag. It calls dismissAndConfirm only
 * when the DoubleClickAspect mark is set or DoubleClickGuard reports no fast click, clearing the
 * mark after the action.
 */
package com.dorvetra.migu.xbly.home.ui;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OtherDialogConfirmListener implements View.OnClickListener {
    final OtherDialog dialog;

    OtherDialogConfirmListener(OtherDialog dialog) {
        this.dialog = dialog;
    }

    static {
        createJoinPoint();
    }

    private static final void dismissAndConfirm(OtherDialogConfirmListener listener, android.view.View view, JoinPoint joinPoint) {
        // The dialog is closed first and its callback is reached through it afterwards. With no
        // callback set, the click only closes the dialog.
        listener.dialog.dismiss();
        if (listener.dialog.callback != null) {
            listener.dialog.callback.onConfirm();
        }
    }
    private static final void handleClick(OtherDialogConfirmListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspectOf, System.currentTimeMillis());

        Object obj = proceedingJoinPoint.getArgs()[0];
        if (obj instanceof View) {
            View v = (View) obj;
            Object tag = v.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(v.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(v.getContext()).playSound(2);
            }
        }
        // 判断是否被标记为双击
        if (DoubleClickAspect.isDoubleClickMarked(aspectOf) || !DoubleClickGuard.isFastClick()) {
            dismissAndConfirm(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false); // 重置标记位
        }
    }
    private static void createJoinPoint() {
        Factory factory = new Factory("OtherDialog.java", OtherDialogConfirmListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.home.ui.OtherDialog$2", "android.view.View", "v", "", "void"), 131);
    }
    @Override
    public void onClick(View v) { // 实现View.OnClickListener接口的onClick方法
        // The static block fills the static part when the class loads, so it is ready before the
        // first click. Each join point built from it has this listener as both this and target,
        // and v as its only argument.
        JoinPoint joinPoint = Factory.makeJP(OtherDialogConfirmListener.joinPoint, this, this, v);
        handleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static JoinPoint.StaticPart joinPoint;
}
