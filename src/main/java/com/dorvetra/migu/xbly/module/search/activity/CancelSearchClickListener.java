/*
 * Closes the owning SearchActivity when clicked, after a debounce. onClick wraps the clicked view
 * in an AspectJ join point and passes it to onClickAroundAdvice. That method drops repeat clicks,
 * plays a click sound, then calls refreshHistory. The last-click time and a double-click mark are
 * read from and written to the DoubleClickAspect returned by getInstance.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import android.view.View;

import com.qmuiteam.qmui.b.h;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelSearchClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticPart();
    }

    /**
     * Runs once at class load, so every onClick finds staticPart already set. It describes
     * onClick(View), and makeJP adds the live target and argument to it.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("SearchActivity.java", CancelSearchClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.search.activity.SearchActivity$6",
                        "android.view.View", "v", "", "void"), 166);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        onClickAroundAdvice(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickAroundAdvice(CancelSearchClickListener listener, View view, JoinPoint joinPoint,
            DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // ignore clicks within 500 ms of the previous one
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            // Dropped clicks keep the stored time, so the window counts from the last accepted
            // click: accepted at 0 ms, a click at 400 ms is dropped, and one at 550 ms passes.
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object target = proceedingJoinPoint.getArgs()[0];
        if (target instanceof View) {
            View clickedView = (View) target;
            // the tag selects the click sound, 2 is the default
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // The sound has already played, but the action runs only if the mark is set or
        // isFastClick() is false.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            refreshHistory(listener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    CancelSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    final SearchActivity activity;

    /**
     * Passes the activity's cancel view to h.a, then finishes the activity.
     */
    private static final void refreshHistory(CancelSearchClickListener listener, View view, JoinPoint joinPoint) {
        h.a(listener.activity.cancel);
        listener.activity.finish();
    }
}
