/*
 * Handles a tap on a search history row and reports the entry's key to the adapter's item
 * listener. onClick builds an AspectJ join point around the view and passes it, with the
 * DoubleClickAspect instance, to notifyHistoryItemClickedAdvice. That advice drops repeat taps,
 * plays the tap sound and then calls notifyHistoryItemClicked, which reads viewHolder.history at
 * that moment.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchHistoryItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final SearchHistoryAdapter.SearchHistoryViewHolder viewHolder;

    SearchHistoryItemClickListener(SearchHistoryAdapter.SearchHistoryViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        // The aspect from getInstance() holds the last-click time. Every listener given the same
        // instance therefore shares one 500 ms window.
        notifyHistoryItemClickedAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        Factory factory = new Factory("SearchHistoryAdapter.java",
                SearchHistoryItemClickListener.class);
        // Built once when the class initializes, before any instance can exist, so onClick hands
        // makeJP the built static part rather than the null starting value.
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.search.adapter.SearchHistoryAdapter$SearchHistoryViewHolder$2", "android.view.View", "v", "", "void"), 117);
    }

    private static final void notifyHistoryItemClicked(SearchHistoryItemClickListener searchHistoryItemClickListener, View v, JoinPoint joinPoint) {
        // With no listener set on the adapter the tap still goes through the window and sound
        // steps but reports nothing.
        if (searchHistoryItemClickListener.viewHolder.adapter.listener != null) {
            searchHistoryItemClickListener.viewHolder.adapter.listener.onItemClick(searchHistoryItemClickListener.viewHolder.history.getKey());
        }
    }

    // Ignores clicks within 500 ms of the last one, plays the view's click sound,
    // then runs the handler unless DoubleClickGuard reports a fast click.
    private static final void notifyHistoryItemClickedAdvice(SearchHistoryItemClickListener searchHistoryItemClickListener, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg;
        Object extraTagObj;
        View clickedView;
        arg = proceedingJoinPoint.getArgs()[0];
        // False only when v is null; then no sound plays, yet the guard check below still runs.
        if (arg instanceof View) {
            clickedView = (View) arg;
            extraTagObj = clickedView.getTag(R.id.tag_back);
            if (extraTagObj == null || !(extraTagObj instanceof Integer)) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) extraTagObj).intValue());
            }
        }
        // The marked flag in the aspect lets a tap through even when DoubleClickGuard calls it
        // fast; it is cleared only after the handler runs, so it covers one accepted tap.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            notifyHistoryItemClicked(searchHistoryItemClickListener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
}
