package com.dorvetra.migu.xbly.module.web.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class WebCloseClickListener implements View.OnClickListener {
    /**
     * Built once in the static block and reused for every click.
     */
    private static org.a.b.c_2.b_2 onClickStaticPart = null;
    final WebActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        org.a.c.b.e_2 factory = new org.a.c.b.e_2("WebActivity.java", WebCloseClickListener.class);
        onClickStaticPart = factory.a("method-execution",
                factory.a("1", "onClick", "com.dorvetra.migu.xbly.module.web.activity.WebActivity$4",
                        "android.view.View", "v", "", "void"), 150);
    }

    @Override
    public void onClick(View v) {
        org.a.b.c_2 joinPoint = org.a.c.b.e_2.a(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.aspectOf(), (org.a.b.e_2) joinPoint);
    }

    // 忽略500毫秒内的重复点击，并播放点击音效
    private static final void onClickAdvice(WebCloseClickListener listener, View v, org.a.b.c_2 joinPoint,
                                            DoubleClickAspect aspect, org.a.b.e_2 proceedingJoinPoint) {
        // Uses the same 500 ms window: with the last click at 10000 ms, a click at 10300 is
        // dropped and one at 10600 is allowed.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // Stamped before DoubleClickGuard runs, so even a rejected click restarts the window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object target = proceedingJoinPoint.e()[0];
        if (target instanceof View) {
            View clickedView = (View) target;
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).play(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).play(2);
            }
        }
        // forceClick bypasses DoubleClickGuard and is cleared only once closeWebPage has run.
        if (DoubleClickAspect.isForceClick(aspect) || !DoubleClickGuard.isFastClick()) {
            closeWebPage(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setForceClick(aspect, false);
        }
    }

    WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    private static final void closeWebPage(WebCloseClickListener listener, View v, org.a.b.c_2 joinPoint){
        // Steps back one page while history exists. Finishes only when there is no history or
        // webViewFactory is null.
        if (listener.activity.webViewFactory!=null && listener.activity.webViewFactory.canGoBack2()){
            listener.activity.webViewFactory.goBack();
        }else {
            listener.activity.finish();
        }
    }
}
