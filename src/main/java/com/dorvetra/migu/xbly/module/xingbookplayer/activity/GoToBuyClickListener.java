/*
 * Click handler for the buy button. It uses the same gating as the free-trial button: a shared 500
 * ms debounce, a click sound, and a second fast-click check. Once a click passes, it opens the VIP
 * purchase screen and logs a "GoToBuy" action with the resource id. The join-point description is
 * built once, when the class loads.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.pay.activity.SunVipActivity;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 去购买按钮点击事件
 */
class GoToBuyClickListener implements View.OnClickListener {
    /**
     * Set by the static block before any click, because onClick passes it straight to makeJP.
     */
    private static JoinPoint.StaticPart joinPoints = null;
    final BookPlayer player;
    final ResourceDetailBean bean;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory joinPointFactory = new Factory("BookPlayer.java", GoToBuyClickListener.class);

        joinPoints = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer$31",
                        "android.view.View", "v", "", "void"), 1413);
    }


    GoToBuyClickListener(BookPlayer player, ResourceDetailBean bean) {
        this.player = player;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPoints, this, this, v);
        onClickAround(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Click debounce and click sound of DoubleClickAspect, woven around the click handler
    private static final void onClickAround(GoToBuyClickListener listener, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Uses the same stored time as the other listeners on DoubleClickAspect, so a tap here
        // within 500 ms of a tap on the free-trial button is also dropped.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        // Reads the view back from the join point arguments, where onClick placed it as the only
        // argument.
        Object object = proceedingJoinPoint.getArgs()[0];
        if (object instanceof View) {
            View view = (View) object;
            Object obj = view.getTag(R.id.tag_back);
            // An Integer tag under tag_back selects the sound; any other tag value, or none, falls
            // back to sound 2.
            if (null != obj && obj instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound(((Integer) obj).intValue());
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // The aspect's mark overrides DoubleClickGuard for one call, and it is cleared right after
        // the purchase screen opens.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            openVipPurchase(listener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void openVipPurchase(GoToBuyClickListener listener, View view, JoinPoint joinPoint) {
        SunVipActivity.start(listener.player);
        // The log entry is written after the purchase screen is started and does not depend on the
        // purchase outcome.
        UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(UserActionManager.getPageName(listener.player)).setType("GoToBuy").setCurrentId(listener.bean.getId()).setOthers(""));
    }

}
