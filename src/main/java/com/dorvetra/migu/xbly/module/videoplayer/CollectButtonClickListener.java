/*
 * Guards clicks on one view of VideoPlayActivity and passes accepted clicks to the activity's
 * onClick. doClick builds a join point around the view and calls debounceClick. That method
 * ignores clicks within 500 ms of the last accepted one, plays a click sound chosen by the view's
 * tag, and dispatches unless DoubleClickGuard reports a fast click and no pass-through mark is
 * set. Both the click time and the mark are read from and written to DoubleClickAspect.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CollectButtonClickListener extends DebouncingOnClickListener {

        final /* synthetic */ VideoPlayActivity_ViewBinding binding;
        final /* synthetic */ VideoPlayActivity activity;
	
	CollectButtonClickListener(VideoPlayActivity_ViewBinding viewBinding, VideoPlayActivity activity) {
            this.binding = viewBinding;
            this.activity = activity;
        }

	
	/**
	 * Every button routes to the same activity onClick, which distinguishes them by the view
	 * argument.
	 */
	private static final void dispatchClick(CollectButtonClickListener collectButtonClickListener, View view, JoinPoint proceedingJoinPoint) {
        collectButtonClickListener.activity.onClick(view);
    }

//	JoinPoint 在AspectJ里是一个非常重要的类,你可以把一个JoinPoint看作是你Pointcut在运行时的一个实例,
//	它包含了在编译时静态所获取的信息,你可以从JoinPoint中取得方法的名字,
//	参数的值等等。任何一个程序当中的静态值,都能从JoinPoint中得到。
    private static JoinPoint.StaticPart staticPart=null;
	static {
		Factory factory = new Factory("VideoPlayActivity_ViewBinding.java",CollectButtonClickListener.class);
		// The static part names doClick(View) returning void, and is shared by all clicks on this
		// listener.
		staticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1","doClick","com.dorvetra.migu.xbly.module.videoplayer.VideoPlayActivity_ViewBinding$12","android.view.View","p0","","void"),184);
	}

	@Override
	public void doClick(View paramView) {
		// The listener is both this and target, and paramView is the single argument that
		// debounceClick later reads as args[0].
		JoinPoint localJoinPoint = Factory.makeJP(staticPart,this,this,paramView);
        //调用
        debounceClick(this,paramView,localJoinPoint,DoubleClickAspect.getInstance(),(ProceedingJoinPoint)localJoinPoint);
    }

    private static final void debounceClick(CollectButtonClickListener defaultLauncherListener, View paramView, JoinPoint localJoinPoint, DoubleClickAspect commonAspect,ProceedingJoinPoint proceedingJoinPoint) {
        long currentTime=System.currentTimeMillis();
        // Example: last accepted at 20,000 ms and now 20,499 gives 499, which is dropped; at
        // 20,500 the difference reaches 500 and the click passes.
        long differenceTime=currentTime-DoubleClickAspect.getLastClickTime(commonAspect);
        //500毫秒内的重复点击直接忽略
        if(Math.abs(differenceTime)<500){
            return;
        }else{
            // The time is updated before the fast-click check, so a click that check blocks still
            // resets the window.
            DoubleClickAspect.setLastClickTime(commonAspect,System.currentTimeMillis());
        }
		//播放点击音效，未设置tag_back时用默认音效
        Object[] args = proceedingJoinPoint.getArgs();
        if(args[0] instanceof View){
            View viewInstance=(View)args[0];
            Object itemTag=viewInstance.getTag(R.id.tag_back);
            if(itemTag!=null&&itemTag instanceof Integer){
                SoundPoolUtil.getInstance(viewInstance.getContext()).playSound((int)itemTag);
            }else {
                SoundPoolUtil.getInstance(viewInstance.getContext()).playSound(2);
            }
        }
        // The sound above plays even when this test blocks the click. An exception from onClick
        // leaves the mark set.
        if (DoubleClickAspect.isDoubleClickMarked(commonAspect)||!DoubleClickGuard.isFastClick()) {
            //如果已标记放行或者没有快速点击 就正常执行目标方法
            dispatchClick(defaultLauncherListener,paramView,proceedingJoinPoint);
            //执行后将标记置为false
            DoubleClickAspect.setDoubleClickMarked(commonAspect,false);

        }
    }
}
