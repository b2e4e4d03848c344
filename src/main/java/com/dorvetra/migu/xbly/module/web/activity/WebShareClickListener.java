/*
 * Handles taps on the WebActivity share button. onClick passes the view through a join point to
 * onClickAdvice, which ignores taps within 500 ms of the last accepted one, plays a click sound
 * and, when the second guard allows, calls shareWebPage. shareWebPage shares the activity's url
 * with a title taken from its top bar.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.ShareManager;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

/**
 * 分享按钮监听
 */

class WebShareClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;
    final WebActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WebActivity.java", WebShareClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.web.activity.WebActivity$3",
                        "android.view.View", "v", "", "void"), 138);
    }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    // 忽略500毫秒内的重复点击，并播放点击音效
    private static final void onClickAdvice(WebShareClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint,
                                            DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // Set only after the window check passes, so rejected taps do not push the window forward:
        // steady taps every 400 ms are accepted every other time, at 0, 800 and 1600 ms.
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
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            shareWebPage(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    WebShareClickListener(WebActivity activity) {
        this.activity = activity;
    }

    private static final void shareWebPage(WebShareClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint){
        // A null title falls back to 星宝乐园; an empty title is kept and shared as it is.
        CharSequence title = listener.activity.webTop.b();
        if (title==null){
            title = "星宝乐园";
        }
        // The activity's url field is what gets shared, which may differ from the page the web
        // view shows after navigation.
        ShareManager.getInstance().shareDefault(listener.activity,title.toString(), "", null, listener.activity.url);
    }
}
