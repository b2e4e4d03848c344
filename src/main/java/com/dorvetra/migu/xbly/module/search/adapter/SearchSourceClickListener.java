/*
 * Opens a source's detail link when a view in a search list row is tapped. The holder, the source
 * and the adapterBean are fixed when the listener is built. onClick wraps the view in an AspectJ
 * join point for openSourceDetailAdvice, which drops taps within the 500 ms window, plays a sound
 * and, unless DoubleClickGuard objects, calls openSourceDetail.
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

class SearchSourceClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final SearchListAdapter.SearchListViewHolder holder;
    final SearchSourceBean source;
    /**
     * Only its source's id is read on a tap, and that id is passed together with the source bean.
     */
    final SearchAdapterBean adapterBean;

    SearchSourceClickListener(SearchListAdapter.SearchListViewHolder holder, SearchSourceBean source, SearchAdapterBean adapterBean){
        this.holder = holder;
        this.source = source;
        this.adapterBean = adapterBean;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        openSourceDetailAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        Factory factory = new Factory("SearchListAdapter.java",
                SearchSourceClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.search.adapter.SearchListAdapter$SearchListViewHolder$1", "android.view.View", "v", "", "void"), 269);
    }

    private static final void openSourceDetail(SearchSourceClickListener searchSourceClickListener, View v, JoinPoint joinPoint) {
        // Delegates to the holder's adapter, which receives both the tapped source bean and the id
        // of the adapterBean's own source.
        searchSourceClickListener.holder.adapter.openDetailLink(searchSourceClickListener.source, searchSourceClickListener.adapterBean.getSource().getId());
    }

    // Ignores clicks within 500 ms of the last one, plays the view's click sound,
    // then runs the handler unless DoubleClickGuard reports a fast click.
    private static final void openSourceDetailAdvice(SearchSourceClickListener searchSourceClickListener, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // Recorded even when DoubleClickGuard below stops the handler, so a blocked tap still
        // restarts the window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg;
        Object extraTagObj;
        View clickedView;
        arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            clickedView = (View) arg;
            // Views can set their own sound by storing an Integer under R.id.tag_back; otherwise
            // sound 2 plays.
            extraTagObj = clickedView.getTag(R.id.tag_back);
            if (extraTagObj == null || !(extraTagObj instanceof Integer)) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) extraTagObj).intValue());
            }
        }
        // When the aspect's marked flag is set the handler runs regardless of DoubleClickGuard,
        // and the flag is reset right after.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            openSourceDetail(searchSourceClickListener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
}
