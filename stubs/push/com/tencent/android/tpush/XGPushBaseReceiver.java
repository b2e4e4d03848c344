// Stand-in for Tencent XG push's XGPushBaseReceiver: hands each push broadcast to its callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast carries either a push object under XGPushManager.EXTRA_RESULT, or an operation
 * ("op": setTag, deleteTag, unregister) with "tagName" and "errorCode".
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object result = intent.getSerializableExtra(XGPushManager.EXTRA_RESULT);
        int errorCode = intent.getIntExtra("errorCode", 0);
        String op = intent.getStringExtra("op");
        if (result instanceof XGPushTextMessage) {
            onTextMessage(context, (XGPushTextMessage) result);
        } else if (result instanceof XGPushClickedResult) {
            onNotifactionClickedResult(context, (XGPushClickedResult) result);
        } else if (result instanceof XGPushShowedResult) {
            onNotifactionShowedResult(context, (XGPushShowedResult) result);
        } else if (result instanceof XGPushRegisterResult) {
            onRegisterResult(context, errorCode, (XGPushRegisterResult) result);
        } else if ("setTag".equals(op)) {
            onSetTagResult(context, errorCode, intent.getStringExtra("tagName"));
        } else if ("deleteTag".equals(op)) {
            onDeleteTagResult(context, errorCode, intent.getStringExtra("tagName"));
        } else if ("unregister".equals(op)) {
            onUnregisterResult(context, errorCode);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
