/*
 * Opens one recommended item when its layout is clicked; RecommendObserver creates one listener
 * per bound slot, each holding that item's link. A click takes the same path as the other player
 * listeners. onClick builds a join point, handleClick applies the shared 500 ms throttle and click
 * sound, then calls openRecommendLink unless DoubleClickGuard reports a fast click with no
 * double-click mark set. openRecommendLink stops the activity's countdown and routes to the link,
 * adding the activity's sorid when there is one.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class RecommendItemClickListener implements View.OnClickListener{

    private static org.aspectj.lang.JoinPoint.StaticPart clickStaticPart = null;

    /**
     * Link of the item bound to this slot, captured when the observer bound it.
     */
    final String link;
    /**
     * Observer that created this listener; the activity is reached through it.
     */
    final RecommendObserver outer;

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickStaticPart, this, this, v);
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        org.aspectj.lang.ProceedingJoinPoint proceedingPoint = (org.aspectj.lang.ProceedingJoinPoint) joinPoint;
        handleClick(this, v, joinPoint, aspect, proceedingPoint);
    }

    /**
     * Here outer is the listener itself, so the activity is outer.outer.activity and the link is
     * outer.link.
     */
    private static final void handleClick(RecommendItemClickListener outer, View v, org.aspectj.lang.JoinPoint joinPoint, DoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingPoint) {
        long currentTime = System.currentTimeMillis();
        // Shared 500 ms throttle: the last-click time on DoubleClickAspect's single instance is checked
        // across all listeners.
        if (Math.abs(currentTime - DoubleClickAspect.getLastClickTime(aspect)) < (long) 500) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object[] objects = proceedingPoint.getArgs();

        // objects[0] is the clicked view. Its Integer tag under R.id.tag_back chooses the sound,
        // defaulting to 2.
        if (objects[0] instanceof View) {
            View view = (View) objects[0];
            Object tag = view.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(view.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }

        if (DoubleClickAspect.isDoubleClickMarked(aspect)) {
                openRecommendLink(outer, v, proceedingPoint);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
        } else {
            if (DoubleClickGuard.isFastClick()) {
                // repeated click, ignored
            } else {
                openRecommendLink(outer, v, proceedingPoint);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
            }
        }
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("DorvetraControlActivity.java", RecommendItemClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.xingbookplayer.activity.DorvetraControlActivity$3$1", "android.view.View", "v", "", "void"), 270);
    }

    RecommendItemClickListener(RecommendObserver recommendObserver, String toLink) {
        this.outer=recommendObserver;
        this.link=toLink;
    }



    private static final void openRecommendLink(RecommendItemClickListener outer, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // The countdown runnable is removed before routing, so a pending post of it does not run
        // after the chosen item is opened.
        outer.outer.activity.handler.removeCallbacks(outer.outer.activity.countdownRunnable);

        // sorid is appended with an ampersand, never a question mark, and only when it is
        // non-null. For example, link x?id=1 with sorid 7 becomes x?id=1&sorid=7, and a null sorid
        // leaves the link unchanged.
        MoreLinkHelper.getInstance().dealUrlRoute(outer.outer.activity, outer.link + (outer.outer.activity.sorid == null ? "" : "&sorid=" + outer.outer.activity.sorid));
    }
}
