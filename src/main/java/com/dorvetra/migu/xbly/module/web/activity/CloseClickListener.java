/*
 * Handles the close button of WebFullScreenActivity, using the same click pipeline as the back
 * button. onClick builds a join point and hands it, together with the shared DoubleClickAspect, to
 * dispatchClick. dispatchClick enforces the 500 ms gap and the double-click mark, plays the sound
 * set in the view's tag and then calls closeActivity. Click timing is kept in the aspect
 * singleton, so a tap on another button that uses it also counts toward the 500 ms gap.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener{

    /**
     * Activity that closeActivity finishes.
     */
    final WebFullScreenActivity activity;

    CloseClickListener(WebFullScreenActivity activity) {
        this.activity = activity;
    }

    /*
   * 以下使用aspectj的DoubleClickAspect统一处理所有控件按钮的双击问题和音效问题
   */
    @Override
    public void onClick(View v) {
        // 带有原方法信息的的连接点相关的信息
        JoinPoint joinPoint = Factory.makeJP(joinPoint$0,this,this,v);
        // The cast view of the join point gives dispatchClick access to the clicked view through
        // getArgs()[0].
        ProceedingJoinPoint pointJp = (ProceedingJoinPoint) joinPoint;
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        dispatchClick(this, v, joinPoint, aspect, pointJp);
    }

    /**
     * Shared static description of the onClick method, created once in the static block below.
     */
    private static JoinPoint.StaticPart joinPoint$0 = null;
    static{
        Factory factory = new Factory("WebFullScreenActivity.java",CloseClickListener.class);
        joinPoint$0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.web.activity.WebFullScreenActivity$1", "android.view.View","v", "", "void"), 82);
    }

    private static final void dispatchClick(CloseClickListener listener,
                                            View v,
                                            JoinPoint cjp,
                                            DoubleClickAspect aspect,
                                            ProceedingJoinPoint pjp) {

        // A click 499 ms after the last recorded one is dropped, while a click 500 ms after it
        // goes through and becomes the new reference time.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) return;//点击太频繁
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        //进行音效处理
        Object target1 = pjp.getArgs()[0];
        if (target1 instanceof View) {
            Object o = ((View) target1).getTag(R.id.tag_back);
            // The sound id comes from the R.id.tag_back tag when it holds an Integer; otherwise
            // sound 2 is played.
            if (o != null && o instanceof Integer) {
                SoundPoolUtil.getInstance(((View) target1).getContext()).playSound((Integer) o);
            } else {
                SoundPoolUtil.getInstance(((View) target1).getContext()).playSound(2);
            }
        }
        //执行方法并记录双击连接点状态
        if(DoubleClickAspect.isDoubleClickMarked(aspect)){
            // The double-click mark bypasses DoubleClickGuard and is reset once the close has run.
            closeActivity(listener,v,pjp);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }else{
            // Without a mark, DoubleClickGuard gets a second chance to veto the close.
            if(!DoubleClickGuard.isFastClick()){
                closeActivity(listener,v,pjp);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
            }
        }
    }



    //业务逻辑
    private static final void closeActivity(CloseClickListener listener,View v, JoinPoint joinPoint){
        // Finishes the activity whatever the page history, unlike the back handler, which first
        // steps back when it can.
        listener.activity.finish();
    }

}
