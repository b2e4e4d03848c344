/*
 * Takes the SDK's pay policy answer and races the payment's timeout for it, through the shared
 * done flag. If the answer wins, it opens the pay screen with the bean's PayBean.
 */
package com.dorvetra.migu.xbly.module.migu.sunpay;

import android.app.Activity;

import com.migu.sdk.api.CallBack;
import com.dorvetra.migu.xbly.module.migu.bean.SunPayBean;

/**
 * The SDK's pay policy for this payment: opens the pay screen for it, unless the timeout came
 * first.
 */
final class SdkPolicyCallback implements CallBack.IPolicyCallback {
    final MiguPayManager.TimeoutTask timeoutTask;
    final Activity activity;
    final SunPayBean sunPayBean;

    SdkPolicyCallback(MiguPayManager.TimeoutTask timeoutTask, Activity activity, SunPayBean sunPayBean) {
        this.timeoutTask = timeoutTask;
        this.activity = activity;
        this.sunPayBean = sunPayBean;
    }

    @Override
    public void onResult(int resultCode, String statusCode, String policy) {
        // A late answer after the timeout fired is ignored.
        if (timeoutTask.done) {
            return;
        }
        timeoutTask.done = true;
        timeoutTask.cancel();
        // resultCode is not read here. statusCode and policy pass through unchanged, for
        // startPayActivity to act on.
        MiguPayManager.startPayActivity(activity, statusCode, policy, sunPayBean.getPayBean());
    }
}
