package com.dorvetra.migu.xbly.home;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class XbApplicationPushRegisterCallback implements XGIOperateCallback {

    final XbApplication application;

    XbApplicationPushRegisterCallback(XbApplication application) {
        this.application = application;
    }

    /**
     * Only logs the result. o is the token and i the flag or error code given by the push SDK.
     */
    @Override
    public void onSuccess(Object o, int i) {
        Log.w("TPush", "+++ register push sucess. token:" + o + "flag" + i);
    }

    @Override
    public void onFail(Object o, int i, String s) {
        Log.w("TPush", "+++ register push fail. token:" + o + ", errCode:" + i + ",msg:" + s);
    }

}
