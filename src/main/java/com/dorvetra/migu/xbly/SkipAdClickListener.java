/*
 * Click listener for the launch ad's skip button that sends each click through DoubleClickAspect's
 * guard before calling ADActivity.jumpToHome. The static part describing onClick is built once,
 * when the class loads. onClick wraps each call in a join point and passes it to onClickAspect.
 * That method drops clicks under 500 ms apart, plays a click sound, and runs performAdClick only
 * if a double click was marked or DoubleClickGuard reports no fast click.
 */
package com.dorvetra.migu.xbly;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SkipAdClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ADActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ADActivity.java", SkipAdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.ADActivity$3", "android.view.View", "v", "", "void"), 196);
    }

    SkipAdClickListener(ADActivity aDActivity) {
        this.activity = aDActivity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClickAspect(this, view, makeJP, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) makeJP);
    }

    // Ignores clicks within 500 ms, plays the click sound, then runs the click body.
    private static final void onClickAspect(SkipAdClickListener adClickListener, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Math.abs also drops clicks when the last-click time is ahead of the clock. Example: last
        // click at 1000 and now 1300 gives 300 < 500, so the click is ignored and the time is not
        // updated.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object obj = proceedingJoinPoint.getArgs()[0];
        if (obj instanceof View) {
            View clickedView = (View) obj;
            // The tag_back tag picks the sound: a view tagged 1 plays sound 1, and an untagged
            // view plays sound 2.
            obj = clickedView.getTag(R.id.tag_back);
            if (obj == null || !(obj instanceof Integer)) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) obj).intValue());
            }
        }
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            performAdClick(adClickListener, view, proceedingJoinPoint);
            // The mark is cleared after the body runs, so each mark lets only one click past
            // DoubleClickGuard.
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void performAdClick(SkipAdClickListener adClickListener, View view, JoinPoint joinPoint) {
        adClickListener.activity.jumpToHome();
    }
}
