/*
 * Plain close action for an OtherDialog: an accepted click only dismisses it, with no callback.
 * onClick builds a join point from the static part made at class load, then handleClick checks the
 * shared 500 ms window and plays a sound taken from the view's tag_back tag. It runs dismissDialog
 * only if the DoubleClickAspect mark is set or DoubleClickGuard reports no fast click.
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

class OtherDialogDismissListener implements View.OnClickListener {
    final OtherDialog dialog;

    OtherDialogDismissListener(OtherDialog dialog) {
        this.dialog = dialog;
    }

    static {
        createJoinPoint();
    }

    private static final void dismissDialog(OtherDialogDismissListener listener, android.view.View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }
    private static final void handleClick(OtherDialogDismissListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500L) {
            return;
        }
        // The time is stored only for clicks that pass, so the 500 ms window is measured from the
        // last accepted click, not from the last tap.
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
            dismissDialog(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false); // 重置标记位
        }
    }
    private static void createJoinPoint() {
        Factory factory = new Factory("OtherDialog.java", OtherDialogDismissListener.class);
        // The static part names a method-execution of a void onClick(View v), labelled with
        // OtherDialog.java and the nested class name given here. It is built once and reused by
        // every join point this listener makes.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.home.ui.OtherDialog$1", "android.view.View", "v", "", "void"), 81);
    }
    @Override
    public void onClick(View v) { // 实现View.OnClickListener接口的onClick方法
        JoinPoint joinPoint = Factory.makeJP(OtherDialogDismissListener.joinPoint, this, this, v);
        handleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static JoinPoint.StaticPart joinPoint;
}
