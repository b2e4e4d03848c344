/*
 * Click listener that calls performTertiaryAction on the login view model once a click gets past
 * debouncing. onClick builds an AspectJ join point with the clicked view as its only argument and
 * passes it, with the shared DoubleClickAspect, to onClickDebounced. That routine drops clicks
 * inside the 500 ms window and plays a sound. It runs the action only when the aspect's one-shot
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

class ViewModelActionClickListener implements View.OnClickListener {
    /**
     * performTertiaryAction runs on this view model for each click that clears both checks.
     */
    final LoginViewModel viewModel;
    final LoginFragment fragment;

    ViewModelActionClickListener(LoginFragment fragment, LoginViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        // getArgs()[0] in the debounce routine returns this view, the join point's only argument.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickDebounced(this, view, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // 忽略 500ms 内的重复点击
    private static final void onClickDebounced(ViewModelActionClickListener mViewModelActionClickListener, View view, JoinPoint joinPoint,
                                               DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // getInstance() returns one shared aspect, so this 500 ms window covers every listener using
        // it. Example: last click 1000, now 1400 gives 400, dropped; now 1500 gives 500, handled.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // The timestamp is stored before the sound and the fast-click check. A click that
        // isFastClick() blocks therefore still restarts the window for every listener sharing the
        // aspect.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object firstArg = proceedingJoinPoint.getArgs()[0];
        if (firstArg instanceof View) {
            View clickedView = (View) firstArg;
            // An Integer tag under R.id.tag_back selects the sound, and a missing or non-Integer
            // tag plays sound 2. The sound is played even if the action is then skipped.
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // doubleClickMarked lets one click through despite isFastClick(); it is cleared after the
        // action runs.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            invokeViewModelAction(mViewModelActionClickListener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void invokeViewModelAction(ViewModelActionClickListener mViewModelActionClickListener, View view, JoinPoint joinPoint) {
        mViewModelActionClickListener.viewModel.performTertiaryAction();
    }

    /**
     * Assigned once in the static initializer; every onClick passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPointStaticPart();
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("LoginFragment.java", ViewModelActionClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.user.fragment.LoginFragment$10", "android.view.View", "v", "", "void"), 255);
    }

}
