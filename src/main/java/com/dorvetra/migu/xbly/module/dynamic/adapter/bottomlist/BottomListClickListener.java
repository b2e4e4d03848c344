/*
 * Handles taps on one bottom-list item: each click gets an AspectJ join point, passes a 500 ms
 * debounce, plays a tap sound, then routes the item's link through MoreLinkHelper. The last click
 * time and the double-click mark live on the shared DoubleClickAspect instance, so the debounce
 * window spans every listener that uses it.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist;

import android.text.TextUtils;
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

class BottomListClickListener implements View.OnClickListener {
    final NormalBottomListAdapter.NormalBottomViewHolder holder;
    final ResourceDetailBean resourceBean;
    final int position;

    private static JoinPoint.StaticPart joinPoint = null;
    static { initJoinPoints(); }

    private static void initJoinPoints() {
        Factory factory = new Factory("NormalBottomListAdapter.java", BottomListClickListener.class);
        // Built once in the static initializer and reused by every onClick to make that click's
        // join point.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist.NormalBottomListAdapter$NormalBottomViewHolder$1",
                "android.view.View", "v", "", "void"), 112);
    }

    @Override
    public void onClick(View view) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, view);
        dispatchClick(this, view, jp, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    private static final void dispatchClick(BottomListClickListener listener, View view,
                                              JoinPoint jp, DoubleClickAspect aspect,
                                              ProceedingJoinPoint pjp) {
        long now = System.currentTimeMillis();
        long last = DoubleClickAspect.getLastClickTime(aspect);
        // Ignore clicks arriving within 500 ms of the previous one
        if (Math.abs(now - last) < 500) return;
        // The time is stored before the sound and the route, so a click later dropped by
        // DoubleClickGuard still restarts the 500 ms window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object arg = pjp.getArgs()[0];
        if (arg instanceof View) {
            View v = (View) arg;
            Object tag = v.getTag(R.id.tag_back);
            // A sound id tagged under R.id.tag_back on the clicked view wins; a missing or
            // non-Integer tag falls back to sound 2.
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(v.getContext()).playSound((Integer) tag);
            } else {
                SoundPoolUtil.getInstance(v.getContext()).playSound(2);
            }
        }
        boolean marked = DoubleClickAspect.isDoubleClickMarked(aspect);
        // Unless the aspect is marked, DoubleClickGuard can still drop the click; the mark is
        // cleared after routing.
        if (!marked && DoubleClickGuard.isFastClick()) return;
        routeLink(listener, view, pjp);
        DoubleClickAspect.setDoubleClickMarked(aspect, false);
    }

    BottomListClickListener(NormalBottomListAdapter.NormalBottomViewHolder holder,
                            ResourceDetailBean resourceBean, int position) {
        this.holder = holder;
        this.resourceBean = resourceBean;
        this.position = position;
    }

    private static final void routeLink(BottomListClickListener listener, View view, JoinPoint jp) {
        String componentType = listener.holder.adapter.componentType;
        // A null or empty component type becomes "List", so a style of 3 gives the label
        // "List(3)".
        if (TextUtils.isEmpty(componentType)) {
            componentType = "List";
        }
        // The item index is sent plus one, so position 0 is reported as 1.
        MoreLinkHelper.getInstance().dealUrlRoute(listener.holder.adapter.context,
                listener.resourceBean.getLink(),
                MoreLinkHelper.getClickPositionString(listener.holder.adapter.position,
                        componentType + "(" + listener.holder.adapter.style + ")",
                        listener.position + 1));
    }
}
