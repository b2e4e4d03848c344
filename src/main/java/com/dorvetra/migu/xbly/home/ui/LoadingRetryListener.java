/*
 * A second reload trigger for a LoadingUI that does the same web view reload as the reload
 * listener but is bound to its own static part. Loading the class builds that static part, and
 * onClick combines it with this listener and the clicked view. handleClick applies the shared 500
 * ms throttle and plays a sound from the view's tag_back tag. It runs reloadPage and clears the
 * double-click mark only if the mark was set or DoubleClickGuard reports no fast click.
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

class LoadingRetryListener implements View.OnClickListener {
    final LoadingUI ui;

    LoadingRetryListener(LoadingUI ui) {
        this.ui = ui;
    }

    static {
        createJoinPoint();
    }

    private static final void reloadPage(LoadingRetryListener listener, android.view.View view, JoinPoint joinPoint) {
        listener.ui.webView.reload();
    }
    private static final void handleClick(LoadingRetryListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        // Math.abs also rejects a click after the clock has gone back: with 2000 ms stored and
        // 1800 ms now, the gap is 200, under 500, so the click is dropped.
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
            reloadPage(listener, view, proceedingJoinPoint);
            // The mark is cleared only after an accepted action, so a set mark lets one click
            // through and is then spent.
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false); // 重置标记位
        }
    }
    private static void createJoinPoint() {
        Factory factory = new Factory("LoadingUI.java", LoadingRetryListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.home.ui.LoadingUI$2", "android.view.View", "v", "", "void"), 143);
    }
    @Override
    public void onClick(View v) { // 实现View.OnClickListener接口的onClick方法
        JoinPoint joinPoint = Factory.makeJP(LoadingRetryListener.joinPoint, this, this, v);
        handleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static JoinPoint.StaticPart joinPoint;
}
