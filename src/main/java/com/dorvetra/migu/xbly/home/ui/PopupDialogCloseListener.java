/*
 * Closes a PopupDialog from its close button. The static block prepares the onClick static part,
 * and onClick wraps each event into a join point for handleClick. handleClick drops clicks within
 * 500 ms of the last accepted one, which is tracked in the shared DoubleClickAspect, and plays a
 * sound chosen by the view's tag. It calls dismissDialog only when the double-click mark is set or
 * DoubleClickGuard reports no fast click, then clears the mark.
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

class PopupDialogCloseListener implements View.OnClickListener {
    final PopupDialog dialog;

    PopupDialogCloseListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    static {
        createJoinPoint();
    }

    private static final void dismissDialog(PopupDialogCloseListener listener, android.view.View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }
    private static final void handleClick(PopupDialogCloseListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspectOf, System.currentTimeMillis());

        // The sound comes from the clicked view: an Integer stored under tag_back is played as is,
        // and a missing or non-Integer tag plays id 2.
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
            dismissDialog(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false); // 重置标记位
        }
    }
    private static void createJoinPoint() {
        Factory factory = new Factory("PopupDialog.java", PopupDialogCloseListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.home.ui.PopupDialog$1", "android.view.View", "v", "", "void"), 76);
    }
    @Override
    public void onClick(View v) { // 实现View.OnClickListener接口的onClick方法
        JoinPoint joinPoint = Factory.makeJP(PopupDialogCloseListener.joinPoint, this, this, v);
        handleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Left without an initializer so that the value assigned in the earlier static block is not
     * reset when static initializers run in textual order.
     */
    private static JoinPoint.StaticPart joinPoint;
}
