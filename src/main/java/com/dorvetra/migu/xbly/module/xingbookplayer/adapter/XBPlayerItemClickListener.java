/*
 * Handles a click on one item view of XBPlayerAdapter and reports the item's position to the
 * adapter's onItemClickListener. Each click becomes an AspectJ join point whose only argument is
 * the clicked view. That join point goes through the same debounce and click-sound step the
 * feedback dialog listeners use before the body runs. The listener keeps its adapter and view
 * holder, so the body reads the listener and the holder's rlPlaying view when the click arrives.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class XBPlayerItemClickListener implements View.OnClickListener {
    final XBPlayerAdapter.XBPlayerViewHolder holder;
    final XBPlayerAdapter adapter;

    /**
     * Builds the static join-point part once; it records an onClick(View) method-execution
     * signature on XBPlayerAdapter$1, and every instance reuses it.
     */
    private static void initJoinPoints() {
        final Factory factory = new Factory("XBPlayerAdapter.java", XBPlayerItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.module.xingbookplayer.adapter.XBPlayerAdapter$1",
                "android.view.View", "v", "", "void"), 79);
    }

    @Override
    public void onClick(View v) {
        // The view is the join point's only argument, so debounceClick's args[0] is v.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        debounceClick(this, v, joinPoint,
                DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    XBPlayerItemClickListener(XBPlayerAdapter adapter, XBPlayerAdapter.XBPlayerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * This field has no initializer, so the value written by the static block below is kept, and
     * it is set before any instance can exist.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static final void notifyItemClicked(XBPlayerItemClickListener xbPlayerItemClickListener, View v, JoinPoint joinPoint) {
        // Both conditions must hold: with no listener nothing happens, and while rlPlaying is
        // VISIBLE or INVISIBLE the click is dropped; the position is read from the holder at click
        // time.
        if (xbPlayerItemClickListener.adapter.onItemClickListener != null && xbPlayerItemClickListener.holder.rlPlaying.getVisibility() == View.GONE)
            xbPlayerItemClickListener.adapter.onItemClickListener.onPageSelected(xbPlayerItemClickListener.holder.getAdapterPosition());
    }

    // Ignores clicks within 500 ms of the last one, plays the click sound, then runs the click body.
    private static final void debounceClick(XBPlayerItemClickListener xbPlayerItemClickListener, View v, JoinPoint joinPoint,
                                            DoubleClickAspect doubleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Math.abs measures the gap either way; e.g. last accepted click at 1000 ms, a click at
        // 1400 ms is dropped (400 < 500) and one at 1500 ms passes, since dropped clicks never
        // update the time.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(doubleClickAspect)) < 500L)
            return;
        // Stored before the sound and the body, on the object from
        // DoubleClickAspect.getInstance(), which each of these listeners passes in.
        DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
        Object[] args = proceedingJoinPoint.getArgs();
        Object root = args[0];
        if (root instanceof View) {
            View v1 = (View) root;
            Object obj = v1.getTag(R.id.tag_back);
            if (obj != null && obj instanceof Integer) {
                // A tag_back Integer on the view picks the sound; a missing or non-Integer tag
                // falls back to sound 2.
                SoundPoolUtil.getInstance(v1.getContext()).playSound((Integer) obj);
            } else {
                SoundPoolUtil.getInstance(v1.getContext()).playSound(2);
            }
        }
        // The body runs when the mark is set or DoubleClickGuard.isFastClick() returns false, and
        // the mark is cleared only on this path.
        if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
            notifyItemClicked(xbPlayerItemClickListener, v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
        }
    }

}
