/*
 * Logs the result of push registration under the TPush tag. Success logs the token and flag;
 * failure logs the token, error code and message. Neither path retries or stores the token.
 */
package com.dorvetra.migu.xbly.home;

import android.util.Log;

/** 信鸽推送注册*/
class PushRegisterCallback implements com.tencent.android.tpush.XGIOperateCallback {
    final com.dorvetra.migu.xbly.home.InitServices services;

    PushRegisterCallback(com.dorvetra.migu.xbly.home.InitServices services) {
        super();
        this.services = services;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.w("TPush", ((("+++ register push sucess. token:" + data) + "flag") + flag));

    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.w("TPush", ((((("+++ register push fail. token:" + data) + ", errCode:") + errCode) + ",msg:") + msg));
    }
}
