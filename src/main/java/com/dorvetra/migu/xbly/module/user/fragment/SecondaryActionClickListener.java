/*
 * Click listener that calls performSecondaryAction on the login view model once a click gets past
 * debouncing. onClick wraps the clicked view in an AspectJ join point and hands it, with the
 * shared DoubleClickAspect, to onClickDebounced. Clicks within 500 ms of the last recorded click
 * are dropped, and surviving clicks play a sound. The action runs only if the aspect's one-shot
 * mark is set or isFastClick() returns false.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.user.viewmodle.LoginViewModel;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SecondaryActionClickListener implements View.OnClickListener {

    /**
     * performSecondaryAction is called on this view model once a click gets through the debounce.
     */
    final LoginViewModel viewModel;
    final LoginFragment fragment;

    SecondaryActionClickListener(LoginFragment fragment, LoginViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        // This listener is both this and target; v is the only argument, later read as
        // getArgs()[0].
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickDebounced(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // 忽略 500ms 内的重复点击
    private static final void onClickDebounced(SecondaryActionClickListener mSecondaryActionClickListener, View view, JoinPoint joinPoint,
                                               DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The aspect from getInstance() is shared, so the 500 ms window covers every listener using
        // it. Example: last click 800, now 1200 gives 400, dropped; now 1300 gives 500, handled.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // Written before the sound and the fast-click check, so a click stopped by isFastClick()
        // still restarts the 500 ms window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object firstArg = proceedingJoinPoint.getArgs()[0];
        if (firstArg instanceof View) {
            View clickedView = (View) firstArg;
            // The sound comes from an Integer tag under R.id.tag_back, or else sound 2. It plays
            // even when the action is then held back.
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // doubleClickMarked lets one click past isFastClick(); it is reset once the action has run.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            invokeSecondaryAction(mSecondaryActionClickListener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void invokeSecondaryAction(SecondaryActionClickListener mSecondaryActionClickListener, View view, JoinPoint joinPoint) {
        mSecondaryActionClickListener.viewModel.performSecondaryAction();
    }

    /**
     * Created once when the class loads and reused for every click's join point.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPointStaticPart();
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("LoginFragment.java", SecondaryActionClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.user.fragment.LoginFragment$9", "android.view.View", "v", "", "void"), 249);
    }


}
