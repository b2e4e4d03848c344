// Stand-in for the Migu pay SDK's callbacks: resultCode 1 is success, 2 failure.
package com.migu.sdk.api;

import android.graphics.Bitmap;

public class CallBack {
    public interface IPayCallback {
        void onResult(int resultCode, String statusCode, String message);
    }

    /** message is the SMS token on success. */
    public interface ISmsCallBack {
        void onResult(int resultCode, String statusCode, String message);
    }

    /** policy is the pay policy number, "-1" when none. */
    public interface IPolicyCallback {
        void onResult(int resultCode, String statusCode, String policy);
    }

    public interface IPicCallBack {
        void onResult(int resultCode, String statusCode, String picToken, Bitmap picCode);
    }
}
