// Stand-in for the Migu pay SDK: no billing service, so unpaid (no policy, codes or payment) unless a test sets them.
package com.migu.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

public class MiguSdk {
    private static final int OK = 1;
    private static final int FAIL = 2;
    private static final String NO_SERVICE = "no billing service";
    private static int policy = -1;
    private static boolean paid;

    /** The pay policy offered from now on; -1 (the default) offers none. */
    public static void setPolicy(int p) {
        policy = p;
    }

    /** Whether payments from now on go through; false by default. */
    public static void setPaid(boolean p) {
        paid = p;
    }

    /** Starts the SDK; it starts, and offers no policy until a test sets one. */
    public static boolean init(Context context) {
        return true;
    }

    public static void queryPolicy(Activity activity, Object commonInfo, Object payInfos, CallBack.IPolicyCallback callback) {
        callback.onResult(policy == -1 ? FAIL : OK, policy == -1 ? NO_SERVICE : "", String.valueOf(policy));
    }

    public static void querySmsCode(Context context, boolean flag, String mdn, String sdkSeq, String feeRequestSeq, CallBack.ISmsCallBack callback) {
        if (policy == -1) {
            callback.onResult(FAIL, NO_SERVICE, NO_SERVICE);
        } else {
            callback.onResult(OK, "", "sms-" + sdkSeq);
        }
    }

    public static void queryPicCode(Context context, String extra, String sdkSeq, String feeRequestSeq, CallBack.IPicCallBack callback) {
        if (policy == -1) {
            callback.onResult(FAIL, NO_SERVICE, null, null);
        } else {
            callback.onResult(OK, "", "pic-" + sdkSeq, Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888));
        }
    }

    public static void pay(Context context, boolean flag, String smsCode, String picCode, VerifyInfo verifyInfo,
                           String cpParam, String extra, CallBack.IPayCallback callback) {
        if (paid) {
            callback.onResult(OK, "", "paid");
        } else {
            callback.onResult(FAIL, NO_SERVICE, "unpaid");
        }
    }

    // Nothing is held between payments.
    public static void exitApp(Activity activity) {
    }
}
