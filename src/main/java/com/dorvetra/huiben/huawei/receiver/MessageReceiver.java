/*
 * Receives push-service callbacks and turns each into a one-line status text. The callbacks cover
 * registration, unregistration, setting and deleting tags, notification display, notification
 * clicks and pass-through text messages. Every handler except the display one builds its text from
 * an error code, where 0 means success, or from the message object. It then writes the text to the
 * log under TAG and hands it to showResult. The click and text-message handlers also parse the
 * optional custom content as a JSON object and log its "key" entry.
 */
package com.dorvetra.huiben.huawei.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    public static final String TAG = "TPushReceiver";
    private Intent updateListIntent;

    public MessageReceiver() {
        updateListIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");
    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) return;
    }

    // 反注册的回调
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Only errorCode 0 counts as success. Any other value is appended to the failure text, so
        // errorCode 2 logs "反注册失败2".
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.i(TAG, text);
        showResult(context, text);
    }

    // 设置tag的回调
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // The tag name is wrapped in double quotes. A null tagName is concatenated as the four
            // letters null, not rejected.
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.i(TAG, text);
        showResult(context, text);
    }

    // 删除tag的回调
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.i(TAG, text);
        showResult(context, text);
    }

    // 通知点击回调
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        Log.e("LC", "+++++++++++++++ 通知被点击 跳转到指定页面。");
        // Every notification this app has posted is cancelled first, whichever action type the
        // click result carries.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Action type 0 is an open and 2 is a clear. Any other value, for example 1, leaves text
        // as the empty string, and that empty line is still logged.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Only a non-empty custom content string is parsed. Malformed JSON prints a stack trace
        // and the handler still goes on to log text. A missing or JSON-null "key" is skipped
        // silently.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.i(TAG, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, text);
        showResult(context, text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // On errorCode 0 the text is the register result's string form followed by the success
        // wording. Otherwise the error code is appended.
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败" + "错误码：" + errorCode;
        }
        Log.i(TAG, text);
        showResult(context, text);
    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // This handler reads message without the null checks the other handlers make.
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.i(TAG, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Log.d("LC","++++++++++++++++透传消息");
        Log.i(TAG, text);
        showResult(context, text);
    }

    /**
     * This returns at once, so each handler's text reaches only the log.
     */
    private void showResult(Context context, final String text) {
        // 不展示结果
        return;
    }

}
