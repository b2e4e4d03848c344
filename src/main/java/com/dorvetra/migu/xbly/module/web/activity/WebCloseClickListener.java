/*
 * Handles taps on the WebActivity close button through the same join-point and advice path as the
 * other click listeners: onClick hands the view to onClickAdvice, which drops taps within 500 ms
 * of the last accepted one, plays a sound and calls closeWebPage. closeWebPage steps back one page
 * in the web history when it can, and finishes the activity only when there is nothing to go back
 * to.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class WebCloseClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;
    final WebActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WebActivity.java", WebCloseClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.web.activity.WebActivity$4",
                        "android.view.View", "v", "", "void"), 150);
    }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    // 忽略500毫秒内的重复点击，并播放点击音效
    private static final void onClickAdvice(WebCloseClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint,
                                            DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // The time is stored before the action runs, so a tap that later fails the isFastClick
        // check still starts a new 500 ms window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object target = proceedingJoinPoint.getArgs()[0];
        if (target instanceof View) {
            View clickedView = (View) target;
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // Unlike the 500 ms check, a skip here comes after the sound, so the tap is still heard.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            closeWebPage(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    private static final void closeWebPage(WebCloseClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint){
        // A missing webViewFactory is treated like an empty history and finishes the activity.
        if (listener.activity.webViewFactory!=null && listener.activity.webViewFactory.canGoBack2()){
            listener.activity.webViewFactory.goBack();
        }else {
            listener.activity.finish();
        }
    }
}
