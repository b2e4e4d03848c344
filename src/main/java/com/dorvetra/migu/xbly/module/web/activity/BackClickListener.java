/*
 * Handles the back button of WebFullScreenActivity. onClick wraps the click in an AspectJ join
 * point, fetches the shared DoubleClickAspect and passes both to dispatchClick. dispatchClick
 * drops clicks that come too soon after the last one, plays a sound and then calls goBackOrFinish.
 * goBackOrFinish steps back in the page history or finishes the activity. The last-click time and
 * the double-click mark live in the aspect singleton, so every listener that uses it shares them.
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

class BackClickListener implements View.OnClickListener{

    /**
     * Activity whose webViewFactory and finish() this click acts on; it is set once in the
     * constructor.
     */
    final WebFullScreenActivity activity;

    BackClickListener(WebFullScreenActivity activity) {
        this.activity = activity;
    }

    /*
   * 以下使用aspectj的DoubleClickAspect统一处理所有控件按钮的双击问题和音效问题
   */
    @Override
    public void onClick(View v) {
        // 带有原方法信息的的连接点相关的信息
        JoinPoint joinPoint = Factory.makeJP(joinPoint$0,this,this,v);
        // dispatchClick reads the clicked view back out of this join point's arguments, so v must
        // be passed to makeJP as the only argument.
        ProceedingJoinPoint pointJp = (ProceedingJoinPoint) joinPoint;
        DoubleClickAspect aspect = DoubleClickAspect.getInstance();
        dispatchClick(this, v, joinPoint, aspect, pointJp);
    }

    /**
     * Static description of the onClick method, built once when the class loads and reused by
     * every join point made in onClick.
     */
    private static JoinPoint.StaticPart joinPoint$0 = null;
    static{
        Factory factory = new Factory("WebFullScreenActivity.java",BackClickListener.class);
        joinPoint$0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.web.activity.WebFullScreenActivity$4", "android.view.View","v", "", "void"), 151);
    }

    private static final void dispatchClick(BackClickListener listener,
                                            View v,
                                            JoinPoint cjp,
                                            DoubleClickAspect aspect,
                                            ProceedingJoinPoint pjp) {

        // Example: if the last recorded click was at 10,000 ms and this one is at 10,300 ms, the
        // gap of 300 is under 500, so the click is ignored and the stored time stays at 10,000.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500) return;//点击太频繁
        // The time is stored before the sound and the action run, so a tap within 500 ms of this
        // one is rejected even while the action is still running.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());

        //进行音效处理
        Object target1 = pjp.getArgs()[0];
        if (target1 instanceof View) {
            // An Integer tag selects the sound to play; a missing tag or a tag of another type
            // falls back to sound 2.
            Object o = ((View) target1).getTag(R.id.tag_back);
            if (o != null && o instanceof Integer) {
                SoundPoolUtil.getInstance(((View) target1).getContext()).playSound((Integer) o);
            } else {
                SoundPoolUtil.getInstance(((View) target1).getContext()).playSound(2);
            }
        }
        //执行方法并记录双击连接点状态
        if(DoubleClickAspect.isDoubleClickMarked(aspect)){
            // A marked double click runs the action without the fast-click check and then clears
            // the mark.
            goBackOrFinish(listener,v,pjp);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }else{
            // Unmarked clicks run the action only when DoubleClickGuard does not report a fast
            // click, and the mark is cleared only when the action runs.
            if(!DoubleClickGuard.isFastClick()){
                goBackOrFinish(listener,v,pjp);
                DoubleClickAspect.setDoubleClickMarked(aspect, false);
            }
        }
    }



    //业务逻辑
    private static final void goBackOrFinish(BackClickListener listener,View v, JoinPoint joinPoint){

        // When webViewFactory is still null, a click closes the activity instead of failing.
        if(listener.activity.webViewFactory!=null&&listener.activity.webViewFactory.canGoBack2()){
            listener.activity.webViewFactory.goBack();
        }else{
            listener.activity.finish();
        }
    }

}
