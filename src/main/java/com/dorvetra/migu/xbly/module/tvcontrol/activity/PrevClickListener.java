/*
 * Passes each tap on the previous button through the same 500 ms throttle and click sound as the
 * other control buttons, then may call handlePrev. At the end of a book, handlePrev asks the view
 * model for the previous item and swaps back to the playing panel; during play it only records
 * event "2".
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class PrevClickListener implements View.OnClickListener {
    /**
     * Set once by the static block and reused for every join point that onClick creates.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;
    final BookPlayerTvControlActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        org.aspectj.runtime.reflect.Factory factory;
        onClickStaticPart = (factory = new org.aspectj.runtime.reflect.Factory("BookPlayerTvControlActivity.java", PrevClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.tvcontrol.activity.BookPlayerTvControlActivity$4",
                "android.view.View", "v", "", "void"), 324);
    }

    PrevClickListener(BookPlayerTvControlActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
        throttleClick(this, v, joinPoint, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void handlePrev(final PrevClickListener context, View v, org.aspectj.lang.JoinPoint joinPoint) {
        if (context.activity.isPlayEnd) {
            // If playPrevious returns false, the labels, panels and isPlayEnd are left unchanged.
            if (!context.activity.viewModel.playPrevious())
                return;
            context.activity.tvPre.setText("上一页");
            context.activity.tvNext.setText("下一页");
            context.activity.rlPlayend.setVisibility(View.GONE);
            context.activity.rlPlaying.setVisibility(View.VISIBLE);
            context.activity.isPlayEnd = false;
        } else {
            context.activity.recordEvent(context.activity, "2", 3);
        }
    }

    private static final void throttleClick(final PrevClickListener context, View v, org.aspectj.lang.JoinPoint joinPoint,
                                            DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        // 判断是否重复快速点击
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // The stamp is updated before isFastClick is consulted, so a blocked tap still delays the
        // next accepted one.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        Object obj = proceedingJoinPoint.getArgs()[0];
        if (obj instanceof View) {
            View view = (View) obj;
            // A non-null Integer tag picks the sound; otherwise sound 2 plays.
            Object extra = view.getTag(R.id.tag_back);
            if (extra != null && extra instanceof Integer)
                SoundPoolUtil.getInstance(view.getContext()).playSound(((Integer) extra).intValue());
            else
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
        }

        // A set mark bypasses isFastClick for this one click and is cleared afterwards.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            handlePrev(context, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
}
