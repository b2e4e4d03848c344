package com.dorvetra.migu.xbly.module.web.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class WebBackClickListener implements View.OnClickListener {
    /**
     * Built once in the static block; every click reuses it.
     */
    private static org.a.b.c_2.b_2 onClickStaticPart = null;

    final WebActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        org.a.c.b.e_2 factory = new org.a.c.b.e_2("WebActivity.java", WebBackClickListener.class);
        onClickStaticPart = factory.a("method-execution",
                factory.a("1", "onClick", "com.dorvetra.migu.xbly.module.web.activity.WebActivity$1",
                        "android.view.View", "v", "", "void"), 82);
    }

    @Override
    public void onClick(View v) {
        org.a.b.c_2 joinPoint = org.a.c.b.e_2.a(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.aspectOf(), (org.a.b.e_2) joinPoint);
    }

    // 忽略500毫秒内的重复点击，并播放点击音效
    private static final void onClickAdvice(WebBackClickListener listener, View v, org.a.b.c_2 joinPoint,
                                            DoubleClickAspect aspect, org.a.b.e_2 proceedingJoinPoint) {
        // With the last click at 10000 ms, a click at 10300 is dropped and one at 10600 proceeds.
        // Because of abs, clicks just before the stamp are dropped too.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // Stamped before DoubleClickGuard is asked, so a rejected click still restarts the window.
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
        if (DoubleClickAspect.isForceClick(aspect) || !DoubleClickGuard.isFastClick()) {
            goBack(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setForceClick(aspect, false);
        }
    }

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }


    /**
     * Finishes the activity outright, even when the page has history, whereas
     * WebCloseClickListener steps back instead.
     */
    private static final void goBack(WebBackClickListener listener, View v, org.a.b.c_2 joinPoint) {
        listener.activity.finish();
    }

}
