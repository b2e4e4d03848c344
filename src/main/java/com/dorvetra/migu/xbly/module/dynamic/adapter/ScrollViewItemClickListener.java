/*
 * Handles a tap on one ScrollViewAdapter item whose DataBean is handed in when the listener is
 * built, not looked up when it fires. onClick builds a join point from a static part made once at
 * class load. throttleClick discards taps within 500 ms of the last-click time on
 * DoubleClickAspect, then records the time and plays a sound. openItemLink runs only when the
 * aspect's mark is set or DoubleClickGuard.isFastClick() is false. It sends the bean's link
 * fields, with the owning adapter's content-bean position and component type, to MoreLinkHelper.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.dynamic.bean.DynamicBean;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ScrollViewItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ScrollViewAdapter.ScrollViewHolder holder;
    /**
     * Held directly, so a tap opens this object's link whatever the adapter's list holds at that
     * moment.
     */
    final DynamicBean.ContentBean.DataBean bean;
    final int position;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ScrollViewAdapter.java", ScrollViewItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dorvetra.migu.xbly.module.dynamic.adapter.ScrollViewAdapter$ScrollViewHolder$1",
                        "android.view.View", "v", "", "void"), 148);
    }

    ScrollViewItemClickListener(ScrollViewAdapter.ScrollViewHolder holder, DynamicBean.ContentBean.DataBean bean, int position) {
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // 构造点击的连接点，交给防重复点击逻辑处理
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // v also goes straight to throttleClick, because openItemLink takes its Context from the
        // clicked view rather than from the adapter.
        throttleClick(v, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
    private void throttleClick(View v, DoubleClickAspect aspect, final ProceedingJoinPoint joinPoint) {
        final long duration = 500;
        //获取当前的系统时间
        long nowTime = System.currentTimeMillis();
        //获取上一次点击的时间
        long lastClickTime = DoubleClickAspect.getLastClickTime(aspect);
        //判断本次点击距离上次点击的时长，是否大于指定时长（如果小于则过滤本次点击）
        if (Math.abs(nowTime - lastClickTime) < duration) {
            // A dropped tap leaves the stored time as it was: after a passing tap at 1000, taps at
            // 1300 and 1600 are both measured against 1000, so 1300 is dropped and 1600 passes.
            return;
        }
        //记录当前点击时间
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        //获取方法中的参数
        Object[] args = joinPoint.getArgs();
        if(args[0] instanceof View){
            View view = (View) args[0];
            // 播放点击音效
            Object tag = view.getTag(R.id.tag_back);
            // The instanceof test already rejects null; an Integer tag names the sound, anything
            // else gives sound 2.
            if(tag!=null && tag instanceof Integer){
                int soundRes = (int)tag;
                SoundPoolUtil.getInstance(view.getContext()).playSound(soundRes);
            }else{
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // If neither test holds, the tap has still made its sound and moved the last-click time
        // but opens nothing.
        if(DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()){
            openItemLink(v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
    private void openItemLink(View v, ProceedingJoinPoint joinPoint){
        // position+1 makes the reported index one-based; position 2 is sent as 3.
        MoreLinkHelper.getInstance().dealLink(v.getContext(), bean.getLinkType(), bean.getLinkValue(), bean.getResourceType(), holder.adapter.contentBean.getPosition(), holder.adapter.contentBean.getComponentType(), (position+1));
    }
}
