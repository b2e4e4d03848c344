// Stand-in for Alibaba feedback's FeedbackAPI: there is no feedback service, so opening it is only logged.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

public class FeedbackAPI {
    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "openFeedbackActivity");
    }
}
