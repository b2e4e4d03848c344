/*
 * Click listener that runs each click through a debounce before toggling the player's controls.
 * onClick builds an AspectJ join point from the static part and passes it, with the shared
 * DoubleClickAspect, to debounceClick. debounceClick checks the 500 ms window, plays a sound and
 * calls toggleControls. toggleControls uses unlockMode, fullscreen and controller visibility to
 * choose between showing the unlock overlay, restoring the layout and calling a(false) on the
 * player view.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ControlsClickListener implements View.OnClickListener {
    /**
     * Set once by the static block and reused for every click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final VideoPlayActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayActivity.java", ControlsClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity$7", "android.view.View", "view", "", "void"), 714);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        debounceClick(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Ignores clicks within 500 ms of the previous one and plays the click sound before handling.
    private static final void debounceClick(ControlsClickListener controlsClickListener, View view, JoinPoint joinPoint, DoubleClickAspect doubleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last click time lives on the DoubleClickAspect singleton, which
        // MoreViewHolderClickListener also uses, so clicks on either listener share one window.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(doubleClickAspect)) >= 500) {
            DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
            Object obj = proceedingJoinPoint.getArgs()[0];
            if (obj instanceof View) {
                View clickedView = (View) obj;
                // An Integer tag under R.id.tag_back chooses the sound id; a missing or
                // non-Integer tag plays sound 2.
                Object tag = clickedView.getTag(R.id.tag_back);
                if (tag == null || !(tag instanceof Integer)) {
                    SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
                } else {
                    SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
                }
            }
            // A click that fails this check has still updated the last click time above.
            if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
                controlsClickListener.toggleControls(view, proceedingJoinPoint);
                DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
            }
        }
    }

    ControlsClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    private final void toggleControls(View view, JoinPoint joinPoint) {
        // In unlock mode, fullscreen shows the overlay and posts hideUnlockRunnable after 5000 ms;
        // outside fullscreen something happens only when the controller is showing.
        if (this.activity.unlockMode) {
            if (this.activity.fullscreen) {
                this.activity.mRltvUnlock.setVisibility(View.VISIBLE);
                this.activity.mIvTvUnlock.startAnimation(this.activity.unlockAnimation);
                this.activity.handler.postDelayed(this.activity.hideUnlockRunnable, 5000);
            } else if (this.activity.mPlayerView.isControllerShowing()) {
                this.activity.mPlayerView.a(false);
            }
        } else if (this.activity.fullscreen || !this.activity.mPlayerView.isControllerShowing()) {
            this.activity.restoreLayout();
        } else {
            this.activity.mPlayerView.a(false);
        }
    }
}
