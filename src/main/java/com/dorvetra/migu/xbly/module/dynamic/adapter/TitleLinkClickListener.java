/*
 * Handles a tap on the link area of a TitleAdapter row. onClick wraps the view in an AspectJ join
 * point from a static part made once at class load. throttleClick drops taps within 500 ms of the
 * last-click time kept on DoubleClickAspect, then records the time and plays the view's tagged
 * sound or sound 2. When the aspect's mark is set or DoubleClickGuard.isFastClick() returns false,
 * openItemLink sends the adapter's current item's link type, value and resource type to
 * MoreLinkHelper.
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

class TitleLinkClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Only reference held; the item to open is read from it when the tap is handled.
     */
    final TitleAdapter adapter;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TitleAdapter.java", TitleLinkClickListener.class);
        // Signature of onClick(View) returning void, used only as the static part behind each join
        // point this listener builds.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.dynamic.adapter.TitleAdapter$2",
                        "android.view.View", "v", "", "void"), 106);
    }

    TitleLinkClickListener(TitleAdapter adapter) {
        this.adapter = adapter;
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
            // Both sound and link are skipped and the stored time stays put: after a passing tap
            // at 0, a tap at 400 is dropped and one at 800 passes.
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
            if(tag!=null && tag instanceof Integer){
                int soundRes = (int)tag;
                SoundPoolUtil.getInstance(view.getContext()).playSound(soundRes);
            }else{
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // Without a set mark, a tap that passed the 500 ms check still opens nothing if
        // isFastClick() returns true.
        if(DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()){
            openItemLink(joinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
    private void openItemLink(ProceedingJoinPoint joinPoint){
        // Unlike the item listeners, this uses the four-argument dealLink with getLinkResourceType
        // and passes no position or component type.
        MoreLinkHelper.getInstance().dealLink(adapter.context, adapter.item.getLinkType(), adapter.item.getLinkValue(), adapter.item.getLinkResourceType());}
}
