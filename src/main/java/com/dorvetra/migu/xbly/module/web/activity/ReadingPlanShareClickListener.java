/*
 * Handles taps on the reading-plan share button. onClick wraps the view in an AspectJ join point
 * and hands it to onClickAdvice, which drops taps inside a 500 ms window, plays a click sound and
 * then, if a second guard allows, calls shareReadingPlan. The last-click time and the double-click
 * mark live on the DoubleClickAspect instance, not on this listener, and the mark is cleared after
 * each share that runs.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.ShareManager;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

/**
 * 阅读计划的分享按钮监听
 */

class ReadingPlanShareClickListener implements View.OnClickListener {
    /**
     * Built once when the class loads and reused by every onClick to create a new join point.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;
    final ReadingPlanActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ReadingPlanActivity.java", ReadingPlanShareClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.web.activity.ReadingPlanActivity$1",
                        "android.view.View", "v", "", "void"), 43);
    }

    @Override
    public void onClick(View v) {
        // The view is passed as the join point's only argument, which onClickAdvice reads back
        // with getArgs()[0].
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    ReadingPlanShareClickListener(ReadingPlanActivity activity) {
        this.activity = activity;
    }

    private static final void shareReadingPlan(ReadingPlanShareClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // The user object is read at tap time, so the link and title reflect the current login
        // state.
        UserInfo userData = UserManager.getInstance().getUserData().getValue();
        // suberId is put in the link whether or not the user is logged in.
        String url = AppConfig.H5_HOST + "readplan/share.html?suberId=" + userData.getSuberId();
        String shareTitle = "宝宝的阅读成长记录";
        // Example: a logged-in user whose child nickname is A gets the title A的阅读成长记录; a
        // logged-out user, or a null or empty nickname, keeps the default title.
        if (userData.isLogin() && userData.getChildNickName() != null && !"".equals(userData.getChildNickName())) {
            shareTitle = userData.getChildNickName() + "的阅读成长记录";
        }

        ShareManager.getInstance().shareDefault(listener.activity, shareTitle, "", null, url);
    }

    // 忽略500毫秒内的重复点击，并播放点击音效
    private static final void onClickAdvice(ReadingPlanShareClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint,
                                            DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        // Example: with the last accepted tap at 1000 ms and this one at 1300 ms, 300 < 500, so it
        // returns with no sound and the stored time stays 1000; a tap at 1600 gives 600 and goes
        // on.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object target = proceedingJoinPoint.getArgs()[0];
        if (target instanceof View) {
            View clickedView = (View) target;
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                // The sound plays before the second guard below, so a tap can be heard even when
                // the share is then skipped.
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            shareReadingPlan(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

}
