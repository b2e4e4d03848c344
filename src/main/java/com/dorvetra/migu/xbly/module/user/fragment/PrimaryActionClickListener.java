/*
 * Click listener that calls performPrimaryAction on the login view model once a click gets past
 * debouncing. onClick builds an AspectJ join point around the clicked view and passes it, with the
 * shared DoubleClickAspect, to onClickDebounced. That routine drops clicks within 500 ms of the
 * last recorded one and plays a click sound. It runs the action only when the aspect's one-shot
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

class PrimaryActionClickListener implements View.OnClickListener{

    final LoginViewModel viewModel;
    final LoginFragment fragment;

    PrimaryActionClickListener(LoginFragment fragment, LoginViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        // The view v is the join point's only argument, read back later as getArgs()[0].
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickDebounced(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // 忽略 500ms 内的重复点击
    private static final void onClickDebounced(PrimaryActionClickListener mPrimaryActionClickListener, View view, JoinPoint joinPoint,
                                               DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: with the last click at 5000, a click at 5499 gives 499 and is dropped, while a
        // click at 5500 gives 500 and is handled. Because the aspect is shared, a click on another
        // listener using it also counts.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // Recorded before the sound and the fast-click check, so even a click that isFastClick()
        // holds back restarts the window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object firstArg = proceedingJoinPoint.getArgs()[0];
        if (firstArg instanceof View) {
            View clickedView = (View) firstArg;
            // An Integer tag under R.id.tag_back chooses the sound; otherwise sound 2 plays. The
            // sound plays whether or not the action then runs.
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // doubleClickMarked overrides isFastClick() for one click and is cleared after the action.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            invokePrimaryAction(mPrimaryActionClickListener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void invokePrimaryAction(PrimaryActionClickListener mPrimaryActionClickListener, View view, JoinPoint joinPoint) {
        mPrimaryActionClickListener.viewModel.performPrimaryAction();
    }

    /**
     * Set once by the static initializer and shared by every onClick call.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPointStaticPart();
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("LoginFragment.java", PrimaryActionClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.user.fragment.LoginFragment$8", "android.view.View", "v", "", "void"), 243);
    }
}
