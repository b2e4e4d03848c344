/*
 * Click handler that rescans for cast devices: onClick builds a join point for the click and
 * passes it to a debounce step, which may drop the click, plays a click sound, and then calls
 * invokeOnClick. The rescan shows the busy indicator, asks the activity to refresh its device
 * list, and posts HideCastSearchTask to hide the indicator three seconds later.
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

@SuppressWarnings("all")
class CastSearchClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;
    /**
     * Static descriptor of the onClick method, created once in the static block before any click
     * can use it.
     */
    private static JoinPoint.StaticPart clickPointcut;

    // Ignores clicks within 500 ms of the previous one, plays the click sound, then dispatches the click.
    private static final void handleDebouncedClick(CastSearchClickListener listener, View p0, JoinPoint point, DoubleClickAspect aspectOf, ProceedingJoinPoint pj) {
        // Math.abs means a clock that moved backwards also counts as too soon; for example last
        // click 10 000 ms and now 10 300 ms gives 300, under 500, so the click is dropped.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500) {
            return;
        }
        // The time is stored before the second guard below, so a click rejected by isFastClick
        // still restarts the 500 ms window.
        DoubleClickAspect.setLastClickTime(aspectOf,System.currentTimeMillis());
        Object v = pj.getArgs()[0];
        if (v instanceof View) {
            View view = (View) v;
            Object tag = view.getTag(R.id.tag_back);
            // An Integer tag on the view picks the sound; without one, sound 2 is played.
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        if (DoubleClickAspect.isDoubleClickMarked(aspectOf) || !DoubleClickGuard.isFastClick()) {
            invokeOnClick(listener,p0,pj);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false);
        }
    }

    private static void initPointcut() {
        Factory jpf = new Factory("VideoPlayActivity.java", CastSearchClickListener.class);
        clickPointcut = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity$23", "android.view.View", "v", "", "void"), 1386);
    }

    static {
        CastSearchClickListener.initPointcut();
    }

    CastSearchClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPointcut,this,this,v);
        handleDebouncedClick(this,v,joinPoint, DoubleClickAspect.getInstance(),(ProceedingJoinPoint)joinPoint);
    }

    private static final void invokeOnClick(CastSearchClickListener listener, View view, JoinPoint jp) {
        listener.activity.refreshText.setText("\u6b63\u5728\u641c\u7d22\u6295\u5c4f\u8bbe\u5907...");
        listener.activity.scanLayout.setVisibility(View.VISIBLE);
        listener.activity.refreshIcon.startAnimation(listener.activity.scanAnimation);
        listener.activity.refreshDeviceList();
        listener.activity.handler.postDelayed(new HideCastSearchTask(listener), 3000);
    }
}
