/*
 * Click listener that switches the book player TV control screen from its play-end panel back to
 * its playing panel. onClick builds a runtime JoinPoint from a static part that the static
 * initializer creates once. handleThrottledClick then applies the DoubleClickAspect throttle,
 * plays a click sound and, if the double-click checks pass, runs showPlayingState. The last-click
 * time and the double-click mark belong to the DoubleClickAspect singleton. Any other listener
 * using that aspect therefore shares the same 500 ms window.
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

class PlayEndReplayListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        handleThrottledClick(this, v, Factory.makeJP(joinPoint, this, this, v));
    }

    final BookPlayerTvControlActivity activity;

    /**
     * Static description shared by all instances, set in initJoinPoints before any onClick can
     * run.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BookPlayerTvControlActivity.java", PlayEndReplayListener.class);
        // Describes execution of onClick(View) returning void on the activity's nested listener
        // class. The static part only serves to build the JoinPoint whose getArgs yields the
        // clicked View.
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.tvcontrol.activity.BookPlayerTvControlActivity$9",
                        "android.view.View", "v", "", "void"), 415);
    }

    private static final void handleThrottledClick(final PlayEndReplayListener playEndReplayListener,
                                                   final View v, final JoinPoint joinPoint) {
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        ProceedingJoinPoint pjp = (ProceedingJoinPoint) joinPoint;
        // 500ms 内的重复点击忽略
        boolean isThrottled = Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L;
        if (isThrottled) {
            return;
        }
        // The time is stored before the sound and the double-click check. A click that passes the
        // throttle but fails the later check still starts a new 500 ms window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object[] args = pjp.getArgs();
        // args[0] is the clicked View. An Integer tag under R.id.tag_back selects the sound to
        // play, and any other tag, including none, plays sound 2.
        if (args[0] instanceof View) {
            View view = (View) args[0];
            Object obj = view.getTag(R.id.tag_back);
            if (obj != null && obj instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) obj);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // The action runs when the aspect holds a pending mark or DoubleClickGuard reports no fast
        // click. The mark is then cleared so that it covers one click only.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            showPlayingState(playEndReplayListener, v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void showPlayingState(PlayEndReplayListener playEndReplayListener,
                                               final View v, final JoinPoint joinPoint) {
        // Records event "11" with 3 through the activity first. It then hides rlPlayend, shows
        // rlPlaying, resets both page button labels and clears isPlayEnd.
        BookPlayerTvControlActivity.recordEvent(
                playEndReplayListener.activity, "11", 3);
        playEndReplayListener.activity.rlPlayend.setVisibility(View.GONE);
        playEndReplayListener.activity.rlPlaying.setVisibility(View.VISIBLE);
        playEndReplayListener.activity.tvPre.setText("\u4e0a\u4e00\u9875");
        playEndReplayListener.activity.tvNext.setText("\u4e0b\u4e00\u9875");
        playEndReplayListener.activity.isPlayEnd = false;
    }

    PlayEndReplayListener(BookPlayerTvControlActivity activity) {
        this.activity = activity;
    }
}
