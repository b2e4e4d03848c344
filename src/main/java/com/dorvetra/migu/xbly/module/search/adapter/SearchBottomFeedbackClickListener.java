/*
 * Handles a tap on the feedback entry at the bottom of the search results. It uses the same path
 * as the other tap listeners: onClick builds an AspectJ join point from the static part made once
 * in the static initializer, and handleClick throttles the tap and plays a sound. It then either
 * tells the adapter's feedbackCallback or opens SearchFeedbackActivity. The last-click time and
 * the double-click mark on DoubleClickAspect.getInstance() are shared state with the other
 * throttled listeners.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.search.activity.SearchFeedbackActivity;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchBottomFeedbackClickListener implements View.OnClickListener {
    /**
     * Dispatch reads feedbackCallback through this holder's adapter at click time, so a callback
     * set after binding still applies.
     */
    final SearchBottomAdapter.SearchBottomViewHolder viewHolder;
    final SearchBottomAdapter adapter;

    SearchBottomFeedbackClickListener(SearchBottomAdapter.SearchBottomViewHolder viewHolder, SearchBottomAdapter adapter){
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        handleClick(this, v, jp, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchBottomAdapter.java", SearchBottomFeedbackClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.search.adapter.SearchBottomAdapter$SearchBottomViewHolder$1", "android.view.View", "v", "", "void"), 89);
    }

    private static final void handleClick(SearchBottomFeedbackClickListener hnl, View view, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        // Taps within 500 ms of the last accepted one, counted in either direction, are ignored
        // completely. Only an accepted tap records a new timestamp.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        Object arg0 = joinPoint1.getArgs()[0];
        if (arg0 instanceof View) {
            View clickedView = (View) arg0;
            // The sound id comes from an Integer tag_back tag on the view. If there is no such
            // tag, id 2 is played.
            Object back = clickedView.getTag(R.id.tag_back);
            if (back != null && back instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound((Integer) back);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }

        // Dispatch needs either the aspect's mark or a false isFastClick(). The mark is reset only
        // on this dispatch path.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            dispatchItemClick(hnl, view, joinPoint1);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);

        }
    }

    private static final void dispatchItemClick(SearchBottomFeedbackClickListener hnl, View view, JoinPoint joinPoint) {
        // A registered callback takes over the tap entirely. Without one, the feedback screen is
        // started from the clicked view's own context.
        if (hnl.viewHolder.adapter.feedbackCallback != null) {
            hnl.viewHolder.adapter.feedbackCallback.onFeedbackClick();
        } else {
            view.getContext().startActivity(new Intent(view.getContext(), SearchFeedbackActivity.class));
        }
    }
}
