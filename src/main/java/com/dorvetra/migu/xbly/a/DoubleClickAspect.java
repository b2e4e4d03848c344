package com.dorvetra.migu.xbly.a;

import android.util.Log;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.a.b.a.e_2;
import org.a.b.a.f_2;
import org.a.b.a.g_2;
import org.a.b.c.v;
import org.a.b.c_2;
import org.a.b.d_2;

import java.lang.reflect.Method;

/**
 * One shared instance holds one click timestamp and one mark for every listener, so a click
 * anywhere starts the 500 ms window for all of them.
 */
@f_2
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

	/**
	 * Keeps the failure from createInstance so getInstance can pass it on as the cause.
	 */
	private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    /**
     * Throws instead of returning null when the static setup failed.
     */
    public static DoubleClickAspect getInstance() {
        if (instance == null) {
            throw new d_2("com.dorvetra.migu.xbly.aop.AspectUtils",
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

	@g_2(a = "@annotation(com.dorvetra.migu.xbly.aop.DoubleClick)")
	public void markDoubleClick(c_2 joinPoint) throws Throwable {
		doubleClickMarked = true;

		v signature = (v) joinPoint.f();
		Method method = signature.h();
		// value() is only logged.
		DoubleClick atrIngersept = method.getAnnotation(DoubleClick.class);
		Log.i("devtest","--value--"+atrIngersept.value());

	}

	@e_2(a = "execution(* android.view.View.OnClickListener.onClick(..)) || execution(* butterknife.internal.DebouncingOnClickListener.doClick(..))")
    public void aroundClick(org.a.b.e_2 joinPoint) throws Throwable {
		// Math.abs also drops clicks when the clock has moved back by less than 500 ms.
		if (Math.abs(System.currentTimeMillis() - getLastClickTime(this)) < 500) {
			return;
		}
		setLastClickTime(this, System.currentTimeMillis());

		Object obj = joinPoint.e()[0];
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
			// The wrapped click body runs only here. Any earlier return swallows the click.
			joinPoint.j();
			//重置标识
			setDoubleClickMarked(this, false);
		}
	}

}
