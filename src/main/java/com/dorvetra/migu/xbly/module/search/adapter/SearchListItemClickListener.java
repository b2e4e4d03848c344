/*
 * Opens the detail page for the search list adapter's result when its view is tapped. onClick
 * wraps the view in an AspectJ join point and calls openItemLinkAdvice, which applies the 500 ms
 * window and DoubleClickGuard and plays a sound. When the tap passes, openItemLink builds a link
 * from the adapter's adapterBean and routes it through MoreLinkHelper.
 */
package com.dorvetra.migu.xbly.module.search.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchListItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    /**
     * The listener keeps only the adapter, so every tap reads the adapter's current adapterBean
     * and context rather than values captured at construction.
     */
    final SearchListAdapter adapter;

    SearchListItemClickListener(SearchListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        openItemLinkAdvice(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        Factory factory = new Factory("SearchListAdapter.java",
                SearchListItemClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.search.adapter.SearchListAdapter$1", "android.view.View", "v", "", "void"), 81);
    }

    private static final void openItemLink(SearchListItemClickListener searchListItemClickListener, View v, JoinPoint joinPoint) {
        // The link comes from ResourceDetailBean.getLink with the source's res_type and id and the
        // bean's isSeries flag; dealUrlRoute then opens it using the adapter's context.
        MoreLinkHelper.getInstance().dealUrlRoute(searchListItemClickListener.adapter.context, ResourceDetailBean.getLink(searchListItemClickListener.adapter.adapterBean.getSource().getRes_type(), searchListItemClickListener.adapter.adapterBean.getSource().getId(), searchListItemClickListener.adapter.adapterBean.isSeries()));
    }

    // Ignores clicks within 500 ms of the last one, plays the view's click sound,
    // then runs the handler unless DoubleClickGuard reports a fast click.
    private static final void openItemLinkAdvice(SearchListItemClickListener searchListItemClickListener, View v, JoinPoint joinPoint, DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: with the last accepted tap stored at 5,000 ms, a tap at 5,499 gives 499 and is
        // dropped, while one at 5,500 gives 500, which is not below the limit, and proceeds.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg;
        Object extraTagObj;
        View clickedView;
        arg = proceedingJoinPoint.getArgs()[0];
        if (arg instanceof View) {
            clickedView = (View) arg;
            // An Integer stored under R.id.tag_back picks the sound id; a missing or non-Integer
            // tag falls back to sound 2.
            extraTagObj = clickedView.getTag(R.id.tag_back);
            if (extraTagObj == null || !(extraTagObj instanceof Integer)) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) extraTagObj).intValue());
            }
        }
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            openItemLink(searchListItemClickListener, v, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
}
