/*
 * Handles clicks on the share button of DorvetraControlActivity. onClick wraps the click in an
 * AspectJ join point and hands it, with the DoubleClickAspect instance, to handleClick.
 * handleClick rejects taps closer than 500 ms to the last accepted tap, plays a click sound and,
 * when the fast-click checks permit, calls showShareDialog. showShareDialog shares the detail only
 * when its brief is present; otherwise it shows a toast asking the user to reload.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.ShareManager;
import com.dorvetra.migu.xbly.utils.ToastUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareClickListener implements View.OnClickListener {

    /**
     * The owning activity, whose detailData and share URL are used for sharing.
     */
    final DorvetraControlActivity activity;

    ShareClickListener(DorvetraControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        DoubleClickAspect doubleClickAspect = DoubleClickAspect.getInstance();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        handleClick(this, v, joinPoint, doubleClickAspect, proceedingJoinPoint);
    }

    private static final void handleClick(ShareClickListener ptThis, View v, JoinPoint pt,
                                          DoubleClickAspect doubleClickAspect,
                                          ProceedingJoinPoint joinPoint) {
        long currentTimeMillis = System.currentTimeMillis();
        // The previous time is read from the DoubleClickAspect instance. For example, with the
        // last accepted tap at 8000 ms, a tap at 8450 ms is rejected and one at 8500 ms is
        // accepted.
        long LastClickTime = DoubleClickAspect.getLastClickTime(doubleClickAspect);
        // 500 毫秒内的重复点击不处理
        if (Math.abs(currentTimeMillis - LastClickTime) < 500L) {
            return;
        }
        // Recorded before the sound and the guard check, so a tap the guard refuses still restarts
        // the 500 ms window.
        DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
        Object[] args = joinPoint.getArgs();
        View view = null;
        // args[0] is the tapped view. An Integer tag under R.id.tag_back selects the sound;
        // anything else plays sound 2.
        if (args[0] instanceof View) {
            view = (View) args[0];
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        // Sharing proceeds if the aspect is marked or DoubleClickGuard sees no fast click. The
        // mark is then cleared so it lets through this one action.
        if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
            showShareDialog(ptThis, v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
        }
    }

    /**
     * Created by the static initializer and passed to makeJP on every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DorvetraControlActivity.java", ShareClickListener.class);
        // Describes a public void onClick(View v) declared in DorvetraControlActivity$7.
        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$7",
                                "android.view.View", "v", "", "void"), 319);
    }

    private static final void showShareDialog(ShareClickListener ptThis, View v, JoinPoint pt) {
        // A null brief is taken as a sign that the detail has not loaded, and nothing is shared.
        // detailData itself must be non-null.
        if (ptThis.activity.detailData.getBrief() != null) {
            ShareManager.getInstance().shareDefault(ptThis.activity, ptThis.activity.detailData.getTitle(), ptThis.activity.detailData.getBrief(), ptThis.activity.detailData.getCover(), ptThis.activity.getShareUrl());
        } else {
            ToastUtils.show(XbApplication.getInstance(), "数据加载失败，请重新加载...");
        }
    }
}
