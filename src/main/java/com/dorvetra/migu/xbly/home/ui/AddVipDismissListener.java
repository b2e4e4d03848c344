/*
 * Closes an AddVipDialog on click, behind a click throttle and with a click sound. The static
 * block prepares an AspectJ static part when the class loads, and onClick wraps each event in a
 * join point built from it. handleClick then drops clicks that come within 500 ms of the last
 * accepted one and plays a sound picked from the view's tag. It calls dismissDialog only when the
 * shared DoubleClickAspect mark is set or DoubleClickGuard does not report a fast click.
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

class AddVipDismissListener implements View.OnClickListener {
    final AddVipDialog dialog;

    AddVipDismissListener(AddVipDialog dialog) {
        this.dialog = dialog;
    }

    static {
        createJoinPoint();
    }

    private static final void dismissDialog(AddVipDismissListener listener, android.view.View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }
    private static final void handleClick(AddVipDismissListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        // The last accepted click time is held by the shared DoubleClickAspect instance, so the
        // window covers every listener that uses that instance. Example: a click accepted at 1000
        // ms and the next at 1300 ms gives 300 < 500, so it returns without updating the time. A
        // click at 1600 ms gives 600 and goes on.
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
            // The sound above has already played even when this gate skips the close.
            dismissDialog(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false); // 重置标记位
        }
    }
    private static void createJoinPoint() {
        Factory factory = new Factory("AddVipDialog.java", AddVipDismissListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.home.ui.AddVipDialog$1", "android.view.View", "v", "", "void"), 69);
    }
    @Override
    public void onClick(View v) { // 实现View.OnClickListener接口的onClick方法
        JoinPoint joinPoint = Factory.makeJP(AddVipDismissListener.joinPoint, this, this, v);
        handleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The field has no initializer on purpose. Static initializers run in textual order, so an
     * initializer here would run after the static block and overwrite the static part that
     * createJoinPoint stored.
     */
    private static JoinPoint.StaticPart joinPoint;
}
