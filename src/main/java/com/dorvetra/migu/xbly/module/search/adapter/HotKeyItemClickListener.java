/*
 * Handles a tap on one hot-search keyword. onClick wraps the tap in an AspectJ join point, using
 * the static part that the static initializer builds once. handleClick then drops taps that come
 * too fast and plays a click sound. If the tap is still allowed, it passes the bound bean's
 * keyword to the adapter's searchCallback. The last-click time and the double-click mark are
 * stored on DoubleClickAspect.getInstance(), so every listener that reads them shares one
 * throttle.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.search.bean.SearchHotBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HotKeyItemClickListener implements View.OnClickListener {
    /**
     * The holder gives access to the adapter, and through it to searchCallback, at click time
     * rather than at construction.
     */
    final HotKeyAdapter.HotKeyViewHold viewHolder;
    final SearchHotBean.HotBean bean;

    HotKeyItemClickListener( HotKeyAdapter.HotKeyViewHold viewHolder,  SearchHotBean.HotBean bean){
        this.viewHolder = viewHolder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the only argument, so getArgs()[0] in handleClick is always v.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        handleClick(this, v, jp, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HotKeyAdapter.java", HotKeyItemClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.search.adapter.HotKeyAdapter$HotKeyViewHold$1", "android.view.View", "v", "", "void"), 105);
    }

    private static final void handleClick(HotKeyItemClickListener hk, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        // A tap less than 500 ms after the last accepted one is dropped, with no sound and no
        // dispatch. Math.abs also drops a tap whose clock reads up to 500 ms earlier than the
        // stored time. Only accepted taps move the stored time forward.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        Object arg0 = joinPoint1.getArgs()[0];
        if (arg0 instanceof View) {
            View clickedView = (View) arg0;
            Object back = clickedView.getTag(R.id.tag_back);
            // An Integer under tag_back on the clicked view chooses the sound. A missing tag or a
            // non-Integer tag falls back to sound 2.
            if (back != null && back instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound((Integer) back);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }

        // The keyword is dispatched when the aspect's mark is set or isFastClick() returns false.
        // The mark is cleared only after a dispatch, so a tap that fails both checks leaves it
        // unchanged.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            dispatchItemClick(hk, view, joinPoint1);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);

        }
    }

    private static final void dispatchItemClick(HotKeyItemClickListener hk, View view, JoinPoint joinPoint) {
        // With no searchCallback set, an accepted tap only plays the sound.
        if (hk.viewHolder.adapter.searchCallback != null) {
            hk.viewHolder.adapter.searchCallback.onHotKeyClick(hk.bean.getItemStr());
        }
    }
}
