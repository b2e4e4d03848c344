/*
 * Runs VideoPlayActivity.onClick for a click only after it passes the same 500 ms gate and
 * fast-click test as the player's other click listeners, and plays a click sound in between. The
 * join point's static part is built once in the static block, and doClick builds a join point
 * around each clicked view from it. The last click time and the double-click mark live in the
 * DoubleClickAspect instance that is passed in.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("all")
class TitleBackClickListener extends DebouncingOnClickListener {
    final VideoPlayActivity_ViewBinding binding;
    final VideoPlayActivity target;
    private static JoinPoint.StaticPart clickPointcut;

    // Ignores clicks within 500 ms of the previous one, plays the click sound, then dispatches the click.
    private static final void handleDebouncedClick(TitleBackClickListener listener, View p0, JoinPoint point, DoubleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspectOf)) < 500) {
            return;
        }
        // Written before the fast-click test, so a click that the test drops still restarts the
        // 500 ms window.
        DoubleClickAspect.setLastClickTime(aspectOf,System.currentTimeMillis());
        // The join point's only argument is the view given to doClick, so this is that view.
        Object v = joinPoint.getArgs()[0];
        if (v instanceof View) {
            View view = (View) v;
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // Same outcome as a three-way branch: a set mark runs the click without asking
        // isFastClick; otherwise isFastClick returning false runs the click and returning true
        // drops it.
        if (DoubleClickAspect.isDoubleClickMarked(aspectOf) || !DoubleClickGuard.isFastClick()) {
            invokeOnClick(listener,p0,joinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspectOf, false);
        }
    }

    private static void initPointcut() {
        Factory jpf = new Factory("VideoPlayActivity_ViewBinding.java", TitleBackClickListener.class);
        clickPointcut = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "doClick", "com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity_ViewBinding$8", "android.view.View", "p0", "", "void"), 142);
    }

    static {
        TitleBackClickListener.initPointcut();
    }

    TitleBackClickListener(VideoPlayActivity_ViewBinding videoPlayActivity_ViewBinding, VideoPlayActivity videoPlayActivity) {
        this.binding = videoPlayActivity_ViewBinding;
        this.target = videoPlayActivity;
    }

    @Override
    public void doClick(View p0) {
        JoinPoint joinPoint = Factory.makeJP(clickPointcut,this,this,p0);
        handleDebouncedClick(this,p0,joinPoint, DoubleClickAspect.getInstance(),(ProceedingJoinPoint)joinPoint);
    }

    private static final void invokeOnClick(TitleBackClickListener listener, View p0, JoinPoint point) {
        listener.target.onClick(p0);
    }
}
