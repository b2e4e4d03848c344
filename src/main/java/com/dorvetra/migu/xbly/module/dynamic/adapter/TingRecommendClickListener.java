/*
 * Handles a tap on a TingRecommendAdapter entry. onClick packs the view into an AspectJ join point
 * from a static part prepared at class load. throttleClick ignores the tap if it falls within 500
 * ms of the last-click time on DoubleClickAspect. Otherwise it stores the time, plays a sound, and
 * calls openItemLink when the aspect's mark is set or DoubleClickGuard.isFastClick() is false. The
 * link comes from the adapter's item field as it stands at click time, and position only sets the
 * reported index.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TingRecommendClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final TingRecommendAdapter adapter;
    /**
     * Used only to report a one-based index; it does not pick which item is opened.
     */
    final int position;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TingRecommendAdapter.java", TingRecommendClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.dynamic.adapter.TingRecommendAdapter$1",
                        "android.view.View", "v", "", "void"), 71);
    }

    TingRecommendClickListener(TingRecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // 构造点击的连接点，交给防重复点击逻辑处理
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        throttleClick(DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
    private void throttleClick(DoubleClickAspect aspect, final ProceedingJoinPoint joinPoint) {
        final long duration = 500;
        //获取当前的系统时间
        long nowTime = System.currentTimeMillis();
        //获取上一次点击的时间
        long lastClickTime = DoubleClickAspect.getLastClickTime(aspect);
        //判断本次点击距离上次点击的时长，是否大于指定时长（如果小于则过滤本次点击）
        if (Math.abs(nowTime - lastClickTime) < duration) {
            // Math.abs makes the gap count in both directions, so a last-click time 200 ms ahead
            // of the clock also drops the tap.
            return;
        }
        //记录当前点击时间
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        //获取方法中的参数
        Object[] args = joinPoint.getArgs();
        // onClick supplies v as the only argument, so this test fails only for a null view, which
        // skips the sound but not the link check below.
        if(args[0] instanceof View){
            View view = (View) args[0];
            // 播放点击音效
            Object tag = view.getTag(R.id.tag_back);
            if(tag!=null && tag instanceof Integer){
                int soundRes = (int)tag;
                SoundPoolUtil.getInstance(view.getContext()).playSound(soundRes);
            }else{
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        if(DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()){
            openItemLink(joinPoint);
            // Cleared after the link opens, so the next passing tap goes back to depending on
            // isFastClick().
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
    private void openItemLink(ProceedingJoinPoint joinPoint){
        // adapter.item is read here, not when the listener was made; position 0 goes out as 1.
        MoreLinkHelper.getInstance().dealLink(adapter.context, adapter.item.getLinkType(), adapter.item.getLinkValue(), adapter.item.getResourceType(), adapter.contentBean.getPosition(), adapter.contentBean.getComponentType(), (position+1));}
}
