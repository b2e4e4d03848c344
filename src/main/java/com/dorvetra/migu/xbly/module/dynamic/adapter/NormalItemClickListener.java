/*
 * Handles a tap on one NormalAdapter item. onClick wraps the view in an AspectJ join point built
 * from a static part prepared once when the class loads. throttleClick then drops the tap if it
 * comes within 500 ms of the last-click time kept on DoubleClickAspect. A tap that passes stores a
 * new time and plays a sound picked from the view's tag. When the aspect's mark is set or
 * DoubleClickGuard.isFastClick() returns false, openItemLink looks up the item at the stored
 * position and hands its link fields to MoreLinkHelper.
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

class NormalItemClickListener implements View.OnClickListener {
    /**
     * Filled by the static block before any instance exists; onClick hands it to Factory.makeJP on
     * every tap.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final NormalAdapter adapter;
    /**
     * Index into adapter.dataList, fixed when the listener is made; it must still be a valid index
     * for that list when the tap arrives.
     */
    final int position;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("NormalAdapter.java", NormalItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.dynamic.adapter.NormalAdapter$1",
                        "android.view.View", "v", "", "void"), 224);
    }

    NormalItemClickListener(NormalAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // 构造点击的连接点，交给防重复点击逻辑处理
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The join point carries this as both this and target and v as its only argument, which is
        // what throttleClick reads back through getArgs()[0].
        throttleClick(DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
    private void throttleClick(DoubleClickAspect aspect, final ProceedingJoinPoint joinPoint) {
        // Last-click time lives on the aspect every listener here gets via getInstance(), so one
        // window covers them all. E.g. last 1000, now 1300: dropped; now 1500: passes.
        final long duration = 500;
        //获取当前的系统时间
        long nowTime = System.currentTimeMillis();
        //获取上一次点击的时间
        long lastClickTime = DoubleClickAspect.getLastClickTime(aspect);
        //判断本次点击距离上次点击的时长，是否大于指定时长（如果小于则过滤本次点击）
        if (Math.abs(nowTime - lastClickTime) < duration) {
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
            // An Integer stored under R.id.tag_back picks the sound; any other tag, or none, falls
            // back to sound 2.
            if(tag!=null && tag instanceof Integer){
                int soundRes = (int)tag;
                SoundPoolUtil.getInstance(view.getContext()).playSound(soundRes);
            }else{
                SoundPoolUtil.getInstance(view.getContext()).playSound(2);
            }
        }
        // A set mark opens the link whatever isFastClick() says; without it the link opens only
        // when isFastClick() is false.
        if(DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()){
            openItemLink(joinPoint);
            // The mark is cleared only on this path, so each time it is set it lets one passing
            // tap skip the isFastClick() test.
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }
    private void openItemLink(ProceedingJoinPoint joinPoint){
        DynamicBean.ContentBean.DataBean dataBean = adapter.dataList.get(position);
        // A null entry opens nothing; the last argument is one-based, so the item at index 0 is
        // reported as 1.
        if(dataBean!=null)
            MoreLinkHelper.getInstance().dealLink(adapter.context, dataBean.getLinkType(), dataBean.getLinkValue(), dataBean.getResourceType(), adapter.contentBean.getPosition(), adapter.contentBean.getComponentType(), (position+1));
    }
}
