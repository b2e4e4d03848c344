/*
 * Handles the result of MiguSdk.querySmsCode. On success it stores the returned token in
 * verifyInfo for submitPay; otherwise it passes the status to showPayError.
 */
package com.dorvetra.migu.xbly.module.migu.sunpay;

import android.content.Context;
import android.util.Log;

import com.migu.sdk.api.CallBack;
import com.dorvetra.migu.xbly.utils.ToastUtils;

final class SmsCodeCallback implements CallBack.ISmsCallBack {
    final MiguPayManager.TimeoutTask timeoutTask;
    final Context context;
    SmsCodeCallback(MiguPayManager.TimeoutTask timeoutTask, Context context) {
        this.timeoutTask = timeoutTask;
        this.context = context;
    }

    @Override
    public void onResult(int resultCode, String statusCode, String message) {
        // Uses the same done-flag race as PayResultCallback: a reply that arrives after the
        // timeout has fired is ignored.
        if (!timeoutTask.cancelled && timeoutTask != null) {
            if (!timeoutTask.done) {
                timeoutTask.done = true;
                timeoutTask.cancel();
            }
            else {
                return;
            }
        }

        // On success the message is the SMS token, so it is masked in the log.
        Log.i("","doQuerySmsCode\nresultCode = " + resultCode + "   \nstatusCode  = " + statusCode + "   \nmessage  = " + (resultCode == 1 ? "***" : message));

        if(resultCode == 1) {
            ToastUtils.show(context,"验证码短信已发送，请注意查收");
            // submitPay sends verifyInfo to MiguSdk.pay, so this token must be stored before the
            // user submits.
            MiguPayManager.verifyInfo.setSmsToken(message);
        }
        else {
            MiguPayManager.showPayError(context,statusCode,message );
        }
    }
}
