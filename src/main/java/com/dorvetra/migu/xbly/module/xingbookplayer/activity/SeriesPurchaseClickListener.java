/*
 * Starts buying a series when its button is clicked, sending users who are not logged in to the
 * user screen instead. The click path matches the other player listeners: onClick builds a join
 * point from the static part, aroundClick throttles the click and plays a sound, and onClickBody
 * acts.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.pay.PayUtils;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SeriesPurchaseClickListener implements View.OnClickListener {
    /**
     * Set once by the static block when the class loads.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final BookPlayer player;
    /**
     * The series on offer, whose id goes into the payment request.
     */
    final ResourceSeriesBean series;

    static {
        initJoinPoints();
    }

    SeriesPurchaseClickListener(BookPlayer player, ResourceSeriesBean resourceSeriesBean) {
        this.player = player;
        this.series = resourceSeriesBean;
    }

    @Override
    public void onClick(View v) {
        // getArgs()[0] on this join point yields v.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        aroundClick(this, v, clickJoinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) clickJoinPoint);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BookPlayer.java", SeriesPurchaseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer$29", "android.view.View", "v", "", "void"), 1349);
    }

    // Drops clicks within 500 ms of the previous one and plays the click sound before running the body
    private static final void aroundClick(SeriesPurchaseClickListener listener, View v, JoinPoint clickJoinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A dropped click returns before the stamp is updated, so the window counts from the last
        // click that passed this check.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clickedView = (View) arg;
            Object tag = clickedView.getTag(R.id.tag_back);
            // An Integer tag under R.id.tag_back picks the sound; otherwise sound 2 plays.
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // The body runs when the aspect's mark is set or the click is not fast, and the mark is
        // cleared after it.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void onClickBody(SeriesPurchaseClickListener listener, View v, JoinPoint clickJoinPoint) {
        // Without login, no payment starts and the user screen opens.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.openUserActivity(listener.player);
        } else {
            // Pays with type "seri" and the series id, and ProgressRequestCallBack receives this
            // listener for the result.
            PayUtils.startPay(listener.player, "seri", listener.series.getId(), new ProgressRequestCallBack(listener));
        }
    }
}
