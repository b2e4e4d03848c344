/*
 * Closes a PlayerEndDialog on click, behind the same click filter used by the other dialog
 * listeners. onClick builds an AspectJ join point around the view from a static part created at
 * class load. throttledClick drops clicks within 500 ms of the last one, plays a sound from the
 * view's tag_back tag, and checks DoubleClickGuard. It then calls stopAnimation, which stops the
 * animation, swaps in recommend_speak2 and calls finishDialog. Click timing and the double-click
 * mark are shared through DoubleClickAspect.getInstance().
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlayerEndDialogClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PlayerEndDialog.java", PlayerEndDialogClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.ui.PlayerEndDialog$1", "android.view.View", "v", "", "void"), 65);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPointClick = Factory.makeJP(clickJoinPoint, this, this, v);
        throttledClick(this, v, joinPointClick, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPointClick);
    }

    private static void throttledClick(final PlayerEndDialogClickListener outer, View v, JoinPoint joinPoint, DoubleClickAspect throttleWithLog, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: with a last click stored at 2000 ms, a click at 2300 ms differs by 300 and
        // returns, while one at 2500 ms differs by 500 and goes on, since the test is strictly
        // less than 500.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(throttleWithLog)) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(throttleWithLog, System.currentTimeMillis());
        Object[] objects = proceedingJoinPoint.getArgs();
        Object objectView = objects[0];
        if (objectView instanceof View) {
            View view =  (View) objectView;
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && (tag instanceof Integer)) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((int)tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        if (!DoubleClickAspect.isDoubleClickMarked(throttleWithLog) && DoubleClickGuard.isFastClick()) {
            return;
        }

        // This is reached only after both filters pass; stopAnimation needs dialog.animation
        // already set by PlayerEndDialogAnimationRunnable.
        stopAnimation(outer, v, proceedingJoinPoint);
        DoubleClickAspect.setDoubleClickMarked(throttleWithLog, false);
    }

    final PlayerEndDialog dialog;
    PlayerEndDialogClickListener(PlayerEndDialog playerEndDialog){
        this.dialog = playerEndDialog;
    }
    private static final void stopAnimation(PlayerEndDialogClickListener outer,View view, JoinPoint joinPoint){
        outer.dialog.animation.stop();
        outer.dialog.mIvXingbao.setBackgroundResource(R.drawable.recommend_speak2);
        outer.dialog.finishDialog();
    }

}
