/*
 * Reloads the web view of a LoadingUI on click, with the same throttle, sound and double-click
 * gate as the other click listeners here. A static part for onClick is built once when the class
 * loads. Each onClick wraps the view into a join point and passes it to handleClick, which rejects
 * clicks under 500 ms apart and plays the tag-selected sound. It calls reloadPage when the
 * DoubleClickAspect mark is set or DoubleClickGuard reports no fast click, and clears the mark
 * afterwards.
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

class LoadingReloadListener implements View.OnClickListener {
    final LoadingUI ui;

    LoadingReloadListener(LoadingUI ui) {
        this.ui = ui;
    }

    static {
        createJoinPoint();
    }

    private static final void reloadPage(LoadingReloadListener listener, android.view.View view, JoinPoint joinPoint) {
        listener.ui.webView.reload();
    }
    private static final void handleClick(LoadingReloadListener listener, View view, JoinPoint joinPoint, DoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspectOf, System.currentTimeMillis());

        // args[0] is the v passed to Factory.makeJP in onClick. An Integer under tag_back chooses
        // the sound id, and any other or missing tag plays id 2.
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
            // reloadPage uses the ui reference held since construction, so ui.webView has to be
            // set by the time a click passes this gate.
            reloadPage(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false); // 重置标记位
        }
    }
    private static void createJoinPoint() {
        Factory factory = new Factory("LoadingUI.java", LoadingReloadListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.home.ui.LoadingUI$1", "android.view.View", "v", "", "void"), 104);
    }
    @Override
    public void onClick(View v) { // 实现View.OnClickListener接口的onClick方法
        JoinPoint joinPoint = Factory.makeJP(LoadingReloadListener.joinPoint, this, this, v);
        handleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static JoinPoint.StaticPart joinPoint;
}
