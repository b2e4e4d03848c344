/*
 * Item click handler that BaseRecyclerAdapter attaches to a holder's itemView when an item click
 * listener is set at creation. A click goes through the same 500 ms throttle and sound cue as the
 * back-button handlers, then reports the holder's view and position to the adapter's listener.
 */
package com.dorvetra.migu.xbly.base;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BaseRecyclerAdapterClickListener implements View.OnClickListener {

    final BaseRecyclerAdapter adapter;
    final BaseViewHolder holder;
    private static JoinPoint.StaticPart joinPoint;

    BaseRecyclerAdapterClickListener(BaseRecyclerAdapter adapter, BaseViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        throttleClick(this, v, jp, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    private static final void notifyItemClick(BaseRecyclerAdapterClickListener me, View view, JoinPoint jp) {
        // The listener and the position are read at click time, so the listener must still be
        // non-null then. getLayoutPosition gives the row's current place after any inserts or
        // removals, not the position it was bound at.
        me.adapter.itemClickListener.onItemClick(me.holder.itemView, me.holder.getLayoutPosition());
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints(){
        Factory factory = new Factory("BaseRecyclerAdapter.java", BaseRecyclerAdapterClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.base.BaseRecyclerAdapter$1", "android.view.View", "v", "", "void"), 38);
    }

    // Ignores clicks within 500 ms of the last one and plays the click sound before handling it
    private static final void throttleClick(BaseRecyclerAdapterClickListener me, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        // Example: a click 200 ms after the last one is dropped, and one 700 ms after it proceeds.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) return;
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object obj = joinPoint1.getArgs()[0];
        if (obj instanceof View) {
            View v = (View) obj;
            // Unless the item view holds an Integer under tag_back, sound 2 plays.
            Object o = v.getTag(R.id.tag_back);
            if (null != o && o instanceof Integer)
                SoundPoolUtil.getInstance(v.getContext()).playSound((int) o);
            else
                SoundPoolUtil.getInstance(v.getContext()).playSound(2);
        }
        // The listener is notified when the aspect's marked flag is set or DoubleClickGuard
        // reports no fast click; the flag is cleared afterwards.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            notifyItemClick(me, view, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
}
