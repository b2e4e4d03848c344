/*
 * Opens a source's detail link when its view in a search list row is tapped. Apart from the static
 * part it registers, it behaves like SearchSourceClickListener: the holder, source and adapterBean
 * are fixed at construction, and a tap goes through openSourceDetailSecondaryAdvice, then
 * openSourceDetailSecondary, then the adapter's openDetailLink. Its taps are timed against the
 * last-click time kept in the DoubleClickAspect instance, not in this object.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.search.bean.SearchAdapterBean;
import com.dorvetra.migu.xbly.module.search.bean.SearchSourceBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchSourceSecondaryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final SearchListAdapter.SearchListViewHolder holder;
    final SearchSourceBean source;
    final SearchAdapterBean adapterBean;

    SearchSourceSecondaryClickListener(SearchListAdapter.SearchListViewHolder holder, SearchSourceBean source, SearchAdapterBean adapterBean){
        this.holder = holder;
        this.source = source;
        this.adapterBean = adapterBean;
    }

    @Override
    public void onClick(View v) {
        // The static part, the listener as both this and target, and v as the sole argument make
        // up the join point the advice inspects.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        openSourceDetailSecondaryAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        Factory factory = new Factory("SearchListAdapter.java",
                SearchSourceSecondaryClickListener.class);
        // Runs when the class initializes, which happens before the first instance is created, so
        // the field is set before any onClick.
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.search.adapter.SearchListAdapter$SearchListViewHolder$2", "android.view.View", "v", "", "void"), 280);
    }

    private static final void openSourceDetailSecondary(SearchSourceSecondaryClickListener searchSourceSecondaryClickListener, View v, JoinPoint joinPoint) {
        searchSourceSecondaryClickListener.holder.adapter.openDetailLink(searchSourceSecondaryClickListener.source, searchSourceSecondaryClickListener.adapterBean.getSource().getId());
    }

    // Ignores clicks within 500 ms of the last one, plays the view's click sound,
    // then runs the handler unless DoubleClickGuard reports a fast click.
    private static final void openSourceDetailSecondaryAdvice(SearchSourceSecondaryClickListener searchSourceSecondaryClickListener, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A tap arriving 200 ms after the stored time gives 200, below 500, and returns at once
        // with no sound and no change to the stored time.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg;
        Object extraTagObj;
        View clickedView;
        // Equals v, since v was the only argument given to makeJP; a null v skips the sound but
        // not the handler check.
        arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            clickedView = (View) arg;
            extraTagObj = clickedView.getTag(R.id.tag_back);
            if (extraTagObj == null || !(extraTagObj instanceof Integer)) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) extraTagObj).intValue());
            }
        }
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            openSourceDetailSecondary(searchSourceSecondaryClickListener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
}
