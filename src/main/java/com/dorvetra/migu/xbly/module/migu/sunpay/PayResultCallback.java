/*
 * Receives the MiguSdk.pay result that submitPay requested and forwards it to the payment screen's
 * handler as a message, unless the matching TimeoutTask has already reported a timeout.
 */
package com.dorvetra.migu.xbly.module.migu.sunpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.migu.sdk.api.CallBack;

final class PayResultCallback implements CallBack.IPayCallback {
    final MiguPayManager.TimeoutTask timeoutTask;
    final Handler handler;
    PayResultCallback(MiguPayManager.TimeoutTask timeoutTask,Handler handler) {
        this.timeoutTask = timeoutTask;
        this.handler = handler;
    }

    @Override
    public void onResult(int resultCode, String statusCode,
                         String message) {

        Log.i("","pay  result ,  resultCode = " + resultCode
                + "      statusCode = " + statusCode + "     messsage = " +message);
        // If the timeout has not fired, this callback claims the result and stops the timer. If
        // done is already true, the timeout won and the late result is dropped.
        if (!timeoutTask.cancelled && timeoutTask != null) {
            if (!timeoutTask.done) {
                timeoutTask.done = true;
                timeoutTask.cancel();
            }
            else {
                return;
            }
        }

        // Result code 1 posts message 20 with arg1 4, code 2 posts 21 with arg1 1 carrying
        // statusCode and message, and code 3 posts 22. Any other code posts nothing.
        if (resultCode == 1) {
            handler.obtainMessage(20,4,0).sendToTarget();
        }
        else if (resultCode == 2){
            Message msg = new Message();
            Bundle bundle = new Bundle();//存放数据
            bundle.putString("statusCode",statusCode);
            bundle.putString("message",message);
            msg.setData(bundle);
            msg.what = 21;
            msg.arg1 = 1;
            handler.sendMessage(msg);
        }
        else if (resultCode == 3) {
            handler.obtainMessage(22).sendToTarget();
        }
    }
}
