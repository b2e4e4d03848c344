/*
 * Filters clicks as an AspectJ aspect held in one static instance. aroundClick wraps executions of
 * View.OnClickListener.onClick and ButterKnife's DebouncingOnClickListener.doClick. It drops
 * clicks within 500 ms of the last one, plays a click sound, and runs the handler only if the
 * marked flag is set or DoubleClickGuard.isFastClick() returns false. markDoubleClick runs before
 * methods annotated with DoubleClick and sets that flag, which aroundClick clears after
 * proceeding.
 */
package com.dorvetra.migu.xbly.a;

import android.util.Log;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;

import java.lang.reflect.Method;

@Aspect
public class DoubleClickAspect {
	public static DoubleClickAspect instance = null;
	//记录按钮一次点击时间
	private long lastClickTime;
	private boolean doubleClickMarked = false;

	public static long getLastClickTime(DoubleClickAspect aspect) {
			return aspect.lastClickTime;
    }
	public static void setLastClickTime(DoubleClickAspect aspect, long clickTime) {
			aspect.lastClickTime = clickTime;
    }

    public static boolean isDoubleClickMarked(DoubleClickAspect aspect) {
    	return aspect.doubleClickMarked;
    }
	public static void setDoubleClickMarked(DoubleClickAspect aspect, boolean marked) {
		aspect.doubleClickMarked = marked;
	}

	private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    /**
     * If createInstance threw during class loading, callers get NoAspectBoundException carrying
     * that saved error instead of null.
     */
    public static DoubleClickAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.dorvetra.migu.xbly.aop.AspectUtils",
                    initError);
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    private static void createInstance() {
        instance = new DoubleClickAspect();
    }

	@Before(value = "@annotation(com.dorvetra.migu.xbly.a.DoubleClick)")
	public void markDoubleClick(JoinPoint joinPoint) throws Throwable {
		doubleClickMarked = true;

		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		Method method = signature.getMethod();
		DoubleClick atrIngersept = method.getAnnotation(DoubleClick.class);
		Log.i("devtest","--value--"+atrIngersept.value());

	}

	@Around(value = "execution(* android.view.View.OnClickListener.onClick(..)) || execution(* butterknife.internal.DebouncingOnClickListener.doClick(..))")
    public void aroundClick(org.aspectj.lang.ProceedingJoinPoint joinPoint) throws Throwable {
		if (Math.abs(System.currentTimeMillis() - getLastClickTime(this)) < 500) {
			return;
		}
		// The time is stored before the isFastClick check, so a click the guard later blocks still
		// starts a new 500 ms window.
		setLastClickTime(this, System.currentTimeMillis());

		// Both matched methods take the clicked View as their first argument.
		Object obj = joinPoint.getArgs()[0];
		if (obj instanceof View) {
			View view = (View) obj;
			Object tag = view.getTag(R.id.tag_back);
			if (tag==null || !(tag instanceof Integer))
				SoundPoolUtil.getInstance(view.getContext()).playSound(2);
			else
				SoundPoolUtil.getInstance(view.getContext()).playSound(((Integer) tag).intValue());
		}

		//判断是否快速点击或者是被标记了
		if (isDoubleClickMarked(this) || !DoubleClickGuard.isFastClick()) {
			joinPoint.proceed();
			//重置标识
			setDoubleClickMarked(this, false);
		}
	}

}
