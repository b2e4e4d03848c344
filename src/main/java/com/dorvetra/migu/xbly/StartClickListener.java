/*
 * Handles the splash skip button with the same 500 ms throttle, click sound and DoubleClickAspect
 * mark as ADClickListener, sharing the same aspect singleton. The body clears the first-time-use
 * preference when the listener was built for first use. It then posts MSG_GO_HOME to the activity
 * handler, so launchNextScreen picks the target and defers it while paused.
 */
package com.dorvetra.migu.xbly;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class StartClickListener implements View.OnClickListener {
    /**
     * Static description of the intercepted onClick, built once and reused for each click's join
     * point.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
    final StartActivity activity;
    final boolean isFirstUse;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory;
        staticPart = (factory = new org.aspectj.runtime.reflect.Factory("StartActivity.java", StartClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.StartActivity$1", "android.view.View", "view", "", "void"),
                253);
    }

    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, view);
        onClickAnnotated(this, view, joinPoint, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickAnnotated(StartClickListener startClickListener, View v, org.aspectj.lang.JoinPoint joinPoint, DoubleClickAspect clickAspect, org.aspectj.lang.ProceedingJoinPoint pjp) {
        // Ignore clicks that come within 500 ms of the previous one
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(clickAspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(clickAspect, System.currentTimeMillis());
        // The view passed to onClick, read back from the join point arguments; a missing or
        // non-Integer tag_back tag plays sound 2.
        Object target = pjp.getArgs()[0];
        if (target instanceof View) {
            View clickedView = (View) target;
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // Runs the body when the aspect is marked or DoubleClickGuard sees no fast click, then
        // clears the mark so it covers one click.
        if (DoubleClickAspect.isDoubleClickMarked(clickAspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(startClickListener, v, pjp);
            DoubleClickAspect.setDoubleClickMarked(clickAspect, false);
        }
    }

    StartClickListener(StartActivity activity, boolean isFirstUse) {
        this.activity = activity;
        this.isFirstUse = isFirstUse;
    }

    /**
     * Clearing the flag makes the next start skip the gallery and check the launch ad instead.
     */
    private static final void onClickBody(StartClickListener startClickListener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        if (startClickListener.isFirstUse) {
            PreferenceUtil.putBoolean(startClickListener.activity, "first-time-use", false);
        }
        // Posting instead of launching directly lets launchNextScreen hold the launch until
        // onResume if the activity is paused.
        startClickListener.activity.handler.obtainMessage(1).sendToTarget();
    }
}
