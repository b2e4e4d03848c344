/*
 * Handles clicks on the collect button of DorvetraControlActivity. onClick wraps each click in an
 * AspectJ join point and hands it, with the DoubleClickAspect instance, to handleClick.
 * handleClick drops taps within 500 ms of the last accepted one, plays a click sound and, when the
 * fast-click checks allow, calls toggleCollect. toggleCollect sends a user who is not logged in to
 * UserActivity. Otherwise it passes the detail's current collected flag and id to the view model.
 * The join point's static part is built once in the static initializer, before any click can
 * happen.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.Intent;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.activity.UserActivity;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CollectClickListener implements View.OnClickListener {

    /**
     * The owning activity. toggleCollect reads its viewModel and detailData and starts
     * UserActivity from it.
     */
    final DorvetraControlActivity activity;

    CollectClickListener(DorvetraControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The join point records this listener as both this and target, with v as its only
        // argument. handleClick later reads v back through getArgs.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        DoubleClickAspect doubleClickAspect = DoubleClickAspect.getInstance();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        handleClick(this, v, joinPoint, doubleClickAspect, proceedingJoinPoint);
    }

    private static final void handleClick(CollectClickListener ptThis, View v, JoinPoint pt,
                                          DoubleClickAspect doubleClickAspect,
                                          ProceedingJoinPoint joinPoint) {
        long currentTimeMillis = System.currentTimeMillis();
        // The last click time is read from the DoubleClickAspect instance, so a tap on any
        // listener that updates it counts toward this window. For example, with the last accepted
        // tap at 10000 ms, a tap at 10300 ms is dropped and one at 10600 ms goes on. Math.abs also
        // drops taps when the stored time lies up to 500 ms in the future.
        long LastClickTime = DoubleClickAspect.getLastClickTime(doubleClickAspect);
        // 500 毫秒内的重复点击不处理
        if (Math.abs(currentTimeMillis - LastClickTime) < 500L) {
            return;
        }
        // The time is stored before the sound and the guard check, so a tap that the guard then
        // rejects still starts a new 500 ms window.
        DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
        Object[] args = joinPoint.getArgs();
        View view = null;
        // args[0] is the clicked view. An Integer stored under R.id.tag_back chooses the sound;
        // any other tag, or none, plays sound 2.
        if (args[0] instanceof View) {
            view = (View) args[0];
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        // The action runs when the aspect's marked flag is set or when DoubleClickGuard reports no
        // fast click. The flag is cleared right after, so one mark lets through only this action.
        if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
            toggleCollect(ptThis, v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
        }
    }

    /**
     * Set once by the static initializer; onClick passes it to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The signature describes a public void onClick(View v) declared in
        // DorvetraControlActivity$8.
        Factory factory = new Factory("DorvetraControlActivity.java", CollectClickListener.class);
        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$8",
                                "android.view.View", "v", "", "void"), 331);
    }

    private static final void toggleCollect(CollectClickListener ptThis, View v, JoinPoint pt) {
        // When logged out, the user goes to the login activity and the collected state is left
        // unchanged.
        if (!UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(ptThis.activity, UserActivity.class);
            ptThis.activity.startActivity(intent);
        } else {

            // updatedDetail must already hold a value here. Its flag is passed unchanged with the
            // detail id, for example true for an item that is already collected.
            if (ptThis.activity.viewModel.updatedDetail.getValue().isCollectFlag()) {
                ptThis.activity.viewModel.toggleCollect(true, ptThis.activity.detailData.getId());
            } else {
                ptThis.activity.viewModel.toggleCollect(false, ptThis.activity.detailData.getId());
            }
        }
    }
}
