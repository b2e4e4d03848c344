/*
 * Handles a tap on the "more" control of a TitleAdapter row. onClick builds an AspectJ join point
 * around the view from a static part created once at class load. throttleClick applies the 500 ms
 * last-click window held on DoubleClickAspect, stores the time and plays a sound. When the
 * aspect's mark is set or DoubleClickGuard.isFastClick() is false, notifyMore passes the adapter's
 * current item to its moreHandler instead of opening a link.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TitleMoreClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Supplies both the handler and the item, each read at tap time.
     */
    final TitleAdapter adapter;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TitleAdapter.java", TitleMoreClickListener.class);
        // Describes onClick(View) returning void; later code only reads the join point's arguments
        // from it.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.dynamic.adapter.TitleAdapter$1",
                        "android.view.View", "v", "", "void"), 98);
    }

    TitleMoreClickListener(TitleAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // 构造点击的连接点，交给防重复点击逻辑处理
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        throttleClick(DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
    private void throttleClick(DoubleClickAspect aspect, final ProceedingJoinPoint joinPoint) {
        // Shares its 500 ms window with every other listener that uses getInstance(), so a tap just
        // after an item click is dropped.
        final long duration = 500;
        //获取当前的系统时间
        long nowTime = System.currentTimeMillis();
        //获取上一次点击的时间
        long lastClickTime = DoubleClickAspect.getLastClickTime(aspect);
        //判断本次点击距离上次点击的时长，是否大于指定时长（如果小于则过滤本次点击）
        if (Math.abs(nowTime - lastClickTime) < duration) {
            // Math.abs measures the gap either way: with a last-click time of 1000, a reading of
            // 700 or 1300 is dropped, while 400 or 1600 passes.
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
            // tag!=null adds nothing to instanceof; an Integer tag names the sound, otherwise
            // sound 2 plays.
            if(tag!=null && tag instanceof Integer){
                int soundRes = (int)tag;
                SoundPoolUtil.getInstance(view.getContext()).playSound(soundRes);
            }else{
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // A set mark forwards the tap regardless of isFastClick(); otherwise it is forwarded only
        // when isFastClick() is false.
        if(DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()){
            notifyMore(joinPoint);
            // Clearing the mark here means only one forwarded tap benefits from each time it is
            // set.
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
    private void notifyMore(ProceedingJoinPoint joinPoint){
        // adapter.moreHandler and adapter.item are read when the tap is handled, so whatever they
        // hold then is used.
        adapter.moreHandler.onMoreClick(adapter.item);
    }
}
