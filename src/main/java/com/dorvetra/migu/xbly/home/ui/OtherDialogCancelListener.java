/*
 * Cancel action for an OtherDialog: on an accepted click it dismisses the dialog and then notifies
 * the dialog's callback through onCancel. onClick turns the view into a join point using the
 * static part built at class load. handleClick applies the 500 ms throttle stored in the shared
 * DoubleClickAspect and plays a sound from the view's tag. It runs dismissAndCancel only when the
 * double-click mark is set or DoubleClickGuard reports no fast click.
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

class OtherDialogCancelListener implements View.OnClickListener {
    final OtherDialog dialog;

    OtherDialogCancelListener(OtherDialog dialog) {
        this.dialog = dialog;
    }

    static {
        createJoinPoint();
    }

    private static final void dismissAndCancel(OtherDialogCancelListener listener, android.view.View view, JoinPoint joinPoint) {
        // Dismiss runs before the callback, so onCancel is reached with the dialog already closed.
        // A null callback just skips the notification.
        listener.dialog.dismiss();
        if (listener.dialog.callback != null) {
            listener.dialog.callback.onCancel();
        }
    }
    private static final void handleClick(OtherDialogCancelListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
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
            // A click can pass the 500 ms window and play its sound yet still be skipped, when the
            // mark is clear and DoubleClickGuard reports a fast click.
            dismissAndCancel(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false); // 重置标记位
        }
    }
    private static void createJoinPoint() {
        Factory factory = new Factory("OtherDialog.java", OtherDialogCancelListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.home.ui.OtherDialog$3", "android.view.View", "v", "", "void"), 140);
    }
    @Override
    public void onClick(View v) { // 实现View.OnClickListener接口的onClick方法
        JoinPoint joinPoint = Factory.makeJP(OtherDialogCancelListener.joinPoint, this, this, v);
        handleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static JoinPoint.StaticPart joinPoint;
}
