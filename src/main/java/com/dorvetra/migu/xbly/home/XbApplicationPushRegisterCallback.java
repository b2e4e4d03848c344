package com.dorvetra.migu.xbly.home;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class XbApplicationPushRegisterCallback implements XGIOperateCallback {

    final XbApplication application;

    XbApplicationPushRegisterCallback(XbApplication application) {
        this.application = application;
    }

    /**
     * Only logs the result: the token and the flag or error code given by the push SDK.
     */
    @Override
    public void onSuccess(Object data, int flag) {
        Log.w("TPush", "+++ register push sucess. token:" + data + "flag" + flag);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.w("TPush", "+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:" + msg);
    }

}
