/*
 * Opens a source's detail link for a tapped view in a search list row, using the same steps as
 * SearchSourceClickListener and SearchSourceSecondaryClickListener; only the signature registered
 * in the static part differs. Each tap is checked in openSourceDetailTertiaryAdvice against the
 * 500 ms window and DoubleClickGuard, gets its sound, and if accepted reaches the holder's adapter
 * through openSourceDetailTertiary.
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

class SearchSourceTertiaryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    /**
     * The holder gives access to its adapter, which performs the actual opening.
     */
    final SearchListAdapter.SearchListViewHolder holder;
    final SearchSourceBean source;
    final SearchAdapterBean adapterBean;

    SearchSourceTertiaryClickListener(SearchListAdapter.SearchListViewHolder holder, SearchSourceBean source, SearchAdapterBean adapterBean){
        this.holder = holder;
        this.source = source;
        this.adapterBean = adapterBean;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        openSourceDetailTertiaryAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        Factory factory = new Factory("SearchListAdapter.java",
                SearchSourceTertiaryClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.search.adapter.SearchListAdapter$SearchListViewHolder$3", "android.view.View", "v", "", "void"), 291);
    }

    private static final void openSourceDetailTertiary(SearchSourceTertiaryClickListener searchSourceTertiaryClickListener, View v, JoinPoint joinPoint) {
        // The id comes from adapterBean's source, read at tap time, while source is the bean
        // captured when the listener was built.
        searchSourceTertiaryClickListener.holder.adapter.openDetailLink(searchSourceTertiaryClickListener.source, searchSourceTertiaryClickListener.adapterBean.getSource().getId());
    }

    // Ignores clicks within 500 ms of the last one, plays the view's click sound,
    // then runs the handler unless DoubleClickGuard reports a fast click.
    private static final void openSourceDetailTertiaryAdvice(SearchSourceTertiaryClickListener searchSourceTertiaryClickListener, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // Stored right after the window check passes and before any sound or handler, so every tap
        // that gets this far resets the window, whether or not it reaches the handler.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg;
        Object extraTagObj;
        View clickedView;
        arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            clickedView = (View) arg;
            // Only an Integer tag is used as the sound id; anything else under R.id.tag_back plays
            // sound 2.
            extraTagObj = clickedView.getTag(R.id.tag_back);
            if (extraTagObj == null || !(extraTagObj instanceof Integer)) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) extraTagObj).intValue());
            }
        }
        // Runs the handler if the aspect is marked or DoubleClickGuard does not report a fast
        // click; clearing the mark afterwards limits it to one tap.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            openSourceDetailTertiary(searchSourceTertiaryClickListener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
}
