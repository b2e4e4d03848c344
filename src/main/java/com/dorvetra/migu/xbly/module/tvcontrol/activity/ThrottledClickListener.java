/*
 * Click listener for a remote-control button on the book player TV control screen whose only
 * action is recording event "5" with 3 through the activity. onClick wraps the call in a JoinPoint
 * built from a static part that the static initializer creates once. handleThrottledClick ignores
 * clicks within 500 ms of the DoubleClickAspect's last click, plays a click sound, and then runs
 * trackClick if the double-click checks pass. The throttle state lives in the DoubleClickAspect
 * singleton, so it is shared with PlayEndReplayListener.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 移动端遥控按钮
class ThrottledClickListener implements View.OnClickListener {
    final BookPlayerTvControlActivity activity;

    ThrottledClickListener(BookPlayerTvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        handleThrottledClick(this, v, Factory.makeJP(joinPoint, this, this, v));
    }

    /**
     * Set once in initJoinPoints and shared by every instance of this listener.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BookPlayerTvControlActivity.java", ThrottledClickListener.class);
        // Describes execution of onClick(View) returning void on the activity's nested listener
        // class. The JoinPoint made from it carries the clicked View as its only argument.
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.tvcontrol.activity.BookPlayerTvControlActivity$8",
                        "android.view.View", "v", "", "void"), 407);
    }

    private static final void handleThrottledClick(final ThrottledClickListener throttledClickListener,
                                                   final View v, final JoinPoint joinPoint) {
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        ProceedingJoinPoint pjp = (ProceedingJoinPoint) joinPoint;
        // 500ms 内的重复点击忽略
        boolean isThrottled = Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L;
        if (isThrottled) {
            return;
        }
        // Stored before the sound and the double-click check. A click that later fails that check
        // still restarts the 500 ms window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object[] args = pjp.getArgs();
        // An Integer tag under R.id.tag_back selects the sound, and otherwise sound 2 plays.
        if (args[0] instanceof View) {
            View view = (View) args[0];
            Object obj = view.getTag(R.id.tag_back);
            if (obj != null && obj instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) obj);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // Runs the action when a double-click mark is pending or DoubleClickGuard sees no fast
        // click, then clears the mark so it covers one click only.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            trackClick(throttledClickListener, v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void trackClick(ThrottledClickListener throttledClickListener,
                                         final View v, final JoinPoint joinPoint) {
        BookPlayerTvControlActivity.recordEvent(
                throttledClickListener.activity, "5", 3);
    }
}
