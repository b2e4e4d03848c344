/*
 * Takes the SDK's picture-code answer and races the payment's timeout for it. Whichever side first
 * sets the shared done flag wins, and the other does nothing. On success, the token goes into
 * MiguPayManager.verifyInfo and the bitmap goes to the handler's target. Any other result goes to
 * the pay error display.
 */
package com.dorvetra.migu.xbly.module.migu.sunpay;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.migu.sdk.api.CallBack;

/**
 * The SDK's picture code: keeps its token for the payment and hands the picture to the pay
 * screen (message 23).
 */
final class PicCodeCallback implements CallBack.IPicCallBack {
    final MiguPayManager.TimeoutTask timeoutTask;
    final Handler handler;
    final Context context;

    PicCodeCallback(MiguPayManager.TimeoutTask timeoutTask, Handler handler, Context context) {
        this.timeoutTask = timeoutTask;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onResult(int resultCode, String statusCode, String picToken, Bitmap picCode) {
        // Once the timeout task has set done, a late SDK answer is dropped.
        if (timeoutTask.done) {
            return;
        }
        timeoutTask.done = true;
        // Stops the timeout so it cannot also fire for this request.
        timeoutTask.cancel();

        // Only resultCode 1 counts as success; any other code reports statusCode together with
        // whatever token came back.
        if (resultCode == 1) {
            MiguPayManager.verifyInfo.setPicToken(picToken);
            // The Bitmap is the message's obj, under what 23.
            handler.obtainMessage(23, picCode).sendToTarget();
        } else {
            MiguPayManager.showPayError(context, statusCode, picToken);
        }
    }
}
