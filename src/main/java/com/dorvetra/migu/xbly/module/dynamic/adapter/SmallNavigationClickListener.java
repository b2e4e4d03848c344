/*
 * Handles a tap on one cell of SmallNavigationFour. The view becomes the sole argument of an
 * AspectJ join point built from a static part set once at class load. throttleClick filters the
 * tap by the 500 ms last-click time kept on DoubleClickAspect, stores the new time and plays a
 * tagged or default sound. Only when the aspect's mark is set or DoubleClickGuard.isFastClick()
 * returns false does openItemLink read the navigation's dataList at this position. It passes the
 * entry's link fields, plus the navigation's content-bean position and component type, to
 * MoreLinkHelper.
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

class SmallNavigationClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Source of dataList, context and contentBean, all read when the tap is handled rather than
     * when the listener is made.
     */
    final SmallNavigationFour navigation;
    /**
     * Index into navigation.dataList; openItemLink calls get with it directly, so it must lie
     * within the list.
     */
    final int position;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SmallNavigationFour.java", SmallNavigationClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.dynamic.adapter.SmallNavigationFour$1",
                        "android.view.View", "v", "", "void"), 131);
    }

    SmallNavigationClickListener(SmallNavigationFour navigation, int position) {
        this.navigation = navigation;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // 构造点击的连接点，交给防重复点击逻辑处理
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        throttleClick(DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
    private void throttleClick(DoubleClickAspect aspect, final ProceedingJoinPoint joinPoint) {
        // The 500 ms window is shared with the other listeners that use getInstance(); clicks closer
        // than that, in either direction of the clock, are dropped before any sound.
        final long duration = 500;
        //获取当前的系统时间
        long nowTime = System.currentTimeMillis();
        //获取上一次点击的时间
        long lastClickTime = DoubleClickAspect.getLastClickTime(aspect);
        //判断本次点击距离上次点击的时长，是否大于指定时长（如果小于则过滤本次点击）
        if (Math.abs(nowTime - lastClickTime) < duration) {
            // Dropped taps return before the time is stored, so the window is measured from the
            // last tap that passed, not the last tap made.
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
            // An untagged view, or one whose tag is not an Integer, plays sound 2.
            if(tag!=null && tag instanceof Integer){
                int soundRes = (int)tag;
                SoundPoolUtil.getInstance(view.getContext()).playSound(soundRes);
            }else{
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // A set mark opens the link without the isFastClick() result mattering; otherwise the link
        // opens only when isFastClick() is false.
        if(DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()){
            openItemLink(joinPoint);
            // Cleared only after a link opens, so a set mark is spent by the next tap that reaches
            // this point.
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
    private void openItemLink(ProceedingJoinPoint joinPoint){
        DynamicBean.ContentBean.DataBean dataBean = navigation.dataList.get(position);
        if(dataBean!=null)
        {
            // A null entry is skipped; position+1 reports the cell one-based, so index 3 goes out
            // as 4.
            MoreLinkHelper.getInstance().dealLink(navigation.context, dataBean.getLinkType(), dataBean.getLinkValue(), dataBean.getResourceType(), navigation.contentBean.getPosition(), navigation.contentBean.getComponentType(), (position+1));
        }
    }
}
