// Stand-in for Tencent XG push's XGPushManager: no push server; tag operations report to the app's receiver.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class XGPushManager {
    /** Extra holding a push object: in a push receiver's broadcast, or the click in the intent of the started activity. */
    public static final String EXTRA_RESULT = "com.tencent.android.tpush.result";

    /** The notification click that started this activity, handed over once; null when none. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        Object click = intent == null ? null : intent.getSerializableExtra(EXTRA_RESULT);
        if (!(click instanceof XGPushClickedResult)) {
            return null;
        }
        intent.removeExtra(EXTRA_RESULT);
        return (XGPushClickedResult) click;
    }

    // Nothing is counted per activity here.
    public static void onActivityStoped(Activity activity) {
    }

    // No push server here: registration fails.
    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail(null, -1, "no push server");
    }

    // No push server here: there is nobody to bind the account at.
    public static void bindAccount(Context context, String account) {
    }

    public static void delAllAccount(Context context) {
    }

    public static void setTag(Context context, String tag) {
        report(context, "setTag", tag);
    }

    public static void deleteTag(Context context, String tag) {
        report(context, "deleteTag", tag);
    }

    // The app's push receiver hears the outcome of a tag operation.
    private static void report(Context context, String op, String tag) {
        context.sendBroadcast(new Intent("com.tencent.android.tpush.action.FEEDBACK").setPackage(context.getPackageName())
                .putExtra("op", op).putExtra("tagName", tag).putExtra("errorCode", 0));
    }
}
