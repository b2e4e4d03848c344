/*
 * Handles a tap on a search history row's delete control. onClick packs the view into an AspectJ
 * join point and hands it to onClickAdvice, which filters repeat taps and plays a sound before
 * calling onClickBody. onClickBody queues a DeleteSearchHistoryTask on the IO executor, and that
 * task later reads the entry to remove from this listener's viewHolder.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchHistoryDeleteListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final SearchHistoryAdapter.SearchHistoryViewHolder viewHolder;

    SearchHistoryDeleteListener(SearchHistoryAdapter.SearchHistoryViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // v becomes the join point's only argument, which the advice reads back through
        // getArgs()[0].
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        Factory factory = new Factory("SearchHistoryAdapter.java",
                SearchHistoryDeleteListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dorvetra.migu.xbly.module.search.adapter.SearchHistoryAdapter$SearchHistoryViewHolder$1",
                        "android.view.View", "v", "", "void"), 106);
    }

    private static final void onClickBody(final SearchHistoryDeleteListener searchHistoryDeleteListener, View v, JoinPoint joinPoint) {
        // Queued on the IO executor so the click returns without waiting for the database delete.
        AppExecutors.getInstance().getIoExecutor().execute(new DeleteSearchHistoryTask(searchHistoryDeleteListener));
    }

    // Ignores clicks within 500 ms of the last one, plays the view's click sound,
    // then runs the handler unless DoubleClickGuard reports a fast click.
    private static final void onClickAdvice(SearchHistoryDeleteListener searchHistoryDeleteListener, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Math.abs also blocks a stored time up to 500 ms ahead of now. Example: last accepted tap
        // at 10,000 ms, new tap at 10,300 gives 300, so it returns without touching the stored
        // time; a tap at 10,600 gives 600 and passes.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // Stored before the guard check, so a tap that DoubleClickGuard rejects below still
        // restarts the 500 ms window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            View clickedView = (View) arg;
            Object playTag = clickedView.getTag(R.id.tag_back);
            if (playTag == null || !(playTag instanceof Integer)) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) playTag).intValue());
            }
        }
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            onClickBody(searchHistoryDeleteListener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
}
