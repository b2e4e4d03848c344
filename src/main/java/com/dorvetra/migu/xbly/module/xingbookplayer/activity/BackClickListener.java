/*
 * Closes the player screen when its back view is clicked. onClick builds a join point around the
 * click and passes it to handleClick. handleClick applies the shared throttle, plays the click
 * sound, then calls exitPlayer unless DoubleClickGuard flags a fast click while no double-click
 * mark is set. exitPlayer tells the app over RxBus whether playback had finished, cancelling the
 * pending countdown in that case, then finishes the activity.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class BackClickListener implements View.OnClickListener {


    /**
     * Activity whose isPlayFinished flag, handler, countdownRunnable and finish() the exit path
     * uses.
     */
    final DorvetraControlActivity activity;



    private static org.aspectj.lang.JoinPoint.StaticPart clickStaticPart;

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickStaticPart, this, this, v);
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        org.aspectj.lang.ProceedingJoinPoint proceedingPoint = (org.aspectj.lang.ProceedingJoinPoint) joinPoint;
        handleClick(this, v, joinPoint, aspect, proceedingPoint);
    }

    private static final void handleClick(BackClickListener outer, View v, org.aspectj.lang.JoinPoint joinPoint, DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingPoint) {
        long currentTime = System.currentTimeMillis();
        // The last-click time belongs to the single DoubleClickAspect instance, so this throttle is
        // shared by every listener that uses it. For example, a last click at 1000 ms and a new
        // one at 1400 ms differ by 400 ms, so the new click is dropped. Math.abs also drops a
        // click when the clock has moved back by less than 500 ms.
        if (Math.abs(currentTime - DoubleClickAspect.getLastClickTime(aspect)) < (long) 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object[] objects = proceedingPoint.getArgs();

        // objects[0] is the view passed to makeJP in onClick. Its Integer tag under R.id.tag_back
        // chooses the sound, and sound 2 plays otherwise.
        if (objects[0] instanceof View) {
            View view = (View) objects[0];
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        // When the mark is set, the exit runs without asking DoubleClickGuard; after the exit the
        // mark is reset to false.
        if (DoubleClickAspect.isDoubleClickMarked(aspect)) {
                exitPlayer(outer, v, proceedingPoint);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
        } else {
            if (DoubleClickGuard.isFastClick()) {
                // repeated click, ignored
            } else {
                exitPlayer(outer, v, proceedingPoint);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
            }
        }
    }

    /**
     * Creates the shared static part once per class load; the signature strings and number it
     * takes are passed as they stand.
     */
    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("DorvetraControlActivity.java", BackClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$10", "android.view.View", "v", "", "void"), 372);
    }

    BackClickListener(DorvetraControlActivity dorvetraControlActivity) {
        this.activity = dorvetraControlActivity;
    }



    private static final void exitPlayer(BackClickListener outer, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // When playback has finished, countdownRunnable is removed from the handler first, so a
        // pending post of it does not run once the screen is closing.
        if (outer.activity.isPlayFinished) {
            outer.activity.handler.removeCallbacks(outer.activity.countdownRunnable);
            RxBus.getInstance().post(new RxEven(540010));
        } else {
            // 540014 is the code that RxFinishConsumer answers by finishing its activity.
            RxBus.getInstance().post(new RxEven(540014));
        }
        // finish() runs on both paths, after the event has been posted.
        outer.activity.finish();
    }
}
