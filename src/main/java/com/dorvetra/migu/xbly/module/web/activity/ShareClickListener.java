/*
 * Handles the share button of WebFullScreenActivity. onClick builds a join point and passes it
 * with the shared DoubleClickAspect to dispatchClick. dispatchClick throttles clicks to one per
 * 500 ms, plays the tagged sound and, if DoubleClickGuard or the double-click mark allows it,
 * calls shareTitle. shareTitle takes the page title from the activity's webTop and the activity's
 * url and hands both to ShareManager.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.ShareManager;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareClickListener implements View.OnClickListener{

    /**
     * Activity that supplies the title source, the url and the context for sharing.
     */
    final WebFullScreenActivity activity;

    ShareClickListener(WebFullScreenActivity activity) {
        this.activity = activity;
    }

    /*
   * 以下使用aspectj的DoubleClickAspect统一处理所有控件按钮的双击问题和音效问题
   */
    @Override
    public void onClick(View v) {
        // 带有原方法信息的的连接点相关的信息
        JoinPoint joinPoint = Factory.makeJP(joinPoint$0,this,this,v);
        ProceedingJoinPoint pointJp = (ProceedingJoinPoint) joinPoint;
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        dispatchClick(this, v, joinPoint, aspect, pointJp);
    }

    /**
     * Static join point description made once at class load and reused for every click.
     */
    private static JoinPoint.StaticPart joinPoint$0 = null;
    static{
        Factory factory = new Factory("WebFullScreenActivity.java",ShareClickListener.class);
        joinPoint$0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.web.activity.WebFullScreenActivity$3", "android.view.View","v", "", "void"), 139);
    }

    private static final void dispatchClick(ShareClickListener listener,
                                            View v,
                                            JoinPoint cjp,
                                            DoubleClickAspect aspect,
                                            ProceedingJoinPoint pjp) {

        // Clicks less than 500 ms after the last accepted click on any listener that uses the
        // aspect return here, with no sound and no share.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) return;//点击太频繁
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        //进行音效处理
        Object target1 = pjp.getArgs()[0];
        if (target1 instanceof View) {
            // An Integer tag picks the sound id; anything else plays sound 2.
            Object o = ((View) target1).getTag(R.id.tag_back);
            if (o != null && o instanceof Integer) {
                SoundPoolUtil.getInstance(((View) target1).getContext()).playSound((Integer) o);
            } else {
                SoundPoolUtil.getInstance(((View) target1).getContext()).playSound(2);
            }
        }
        //执行方法并记录双击连接点状态
        if(DoubleClickAspect.isDoubleClickMarked(aspect)){
            // When the click is marked as a double click, the share runs and the mark is cleared.
            shareTitle(listener,v,pjp);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }else{
            // Otherwise the share runs only if DoubleClickGuard does not report a fast click.
            if(!DoubleClickGuard.isFastClick()){
                shareTitle(listener,v,pjp);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
            }
        }
    }



    //业务逻辑
    private static final void shareTitle(ShareClickListener listener,View v, JoinPoint joinPoint){
        CharSequence title = listener.activity.webTop.b();
        // A null title is replaced by a fixed string, so the toString call below never fails on
        // null.
        if(title==null){
            title = "童趣天地";
        }

        // Passes the title, an empty string and null, and uses the activity's url field as the
        // last argument.
        ShareManager.getInstance().shareDefault(listener.activity,title.toString(),"",null,listener.activity.url);
    }


}
