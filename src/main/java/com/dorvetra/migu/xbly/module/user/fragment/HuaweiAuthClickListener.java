/*
 * Handles a click on the Huawei sign-in control. onClick wraps the clicked view in an AspectJ join
 * point and passes it, with the shared DoubleClickAspect, to the debounce routine. A click that
 * clears both the 500 ms window and the fast-click check signs out the current Huawei account and
 * then starts a new sign-in. The sign-in handler reads viewModel from this listener.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import android.view.View;

import com.huawei.android.hms.agent.HMSAgent;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.module.user.viewmodle.LoginViewModel;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HuaweiAuthClickListener implements View.OnClickListener{
    /**
     * HuaweiSignInHandler reads this field through its listener reference to submit the account
     * data.
     */
    final LoginViewModel viewModel;
    final LoginFragment fragment;

    HuaweiAuthClickListener(LoginFragment fragment, LoginViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        // The join point carries this listener as both this and target, and v as its only
        // argument. That argument is what getArgs()[0] returns in the debounce routine.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickDebounced(this, v, joinPoint, DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // 忽略 500ms 内的重复点击
    private static final void onClickDebounced(HuaweiAuthClickListener mHuaweiAuthClickListener, View view, JoinPoint joinPoint,
                                               DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The aspect from getInstance() is shared, so clicks on any listener using it count here.
        // Example: last click 2000, now 2300 gives 300, dropped. Math.abs also drops clicks when
        // the stored time is ahead of the clock.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(aspect)) < 500L) {
            return;
        }
        // The time is stored before the fast-click check, so a click that plays its sound but is
        // then held back by isFastClick() still restarts the 500 ms window.
        DoubleClickAspect.setLastClickTime(aspect, System.currentTimeMillis());
        Object firstArg = proceedingJoinPoint.getArgs()[0];
        if (firstArg instanceof View) {
            View clickedView = (View) firstArg;
            // An Integer tag under R.id.tag_back picks the sound to play; any other tag, or none,
            // falls back to sound 2.
            Object tag = clickedView.getTag(R.id.tag_back);
            if (tag != null && tag instanceof Integer) {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(((Integer) tag).intValue());
            } else {
                SoundPoolUtil.getInstance(clickedView.getContext()).playSound(2);
            }
        }
        // A set doubleClickMarked flag bypasses isFastClick() for exactly one click, then is reset.
        if (DoubleClickAspect.isDoubleClickMarked(aspect) || !DoubleClickGuard.isFastClick()) {
            signOutAndSignIn(mHuaweiAuthClickListener, view, proceedingJoinPoint);
            DoubleClickAspect.setDoubleClickMarked(aspect, false);
        }
    }

    private static final void signOutAndSignIn(HuaweiAuthClickListener mHuaweiAuthClickListener, View view, JoinPoint joinPoint) {
        // 开始调用华为授权流程前，先要退出当前华为账号
        HMSAgent.Hwid.signOut(new HuaweiSignOutHandler(mHuaweiAuthClickListener));
        // signIn is issued right after signOut without waiting for the sign-out callback, whose
        // handler only logs.
        HMSAgent.Hwid.signIn(true, new HuaweiSignInHandler(mHuaweiAuthClickListener));
    }

    /**
     * Built once in the static initializer and reused by every onClick call; it stays null until
     * initJoinPointStaticPart runs.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPointStaticPart();
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("LoginFragment.java", HuaweiAuthClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dorvetra.migu.xbly.module.user.fragment.LoginFragment$11", "android.view.View", "v", "", "void"), 280);
    }

}
