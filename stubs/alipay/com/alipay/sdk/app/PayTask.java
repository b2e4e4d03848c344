// Stand-in for Alipay's SDK (PayTask): no Alipay service here, so every payment answers unpaid unless a test sets it paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    /** Whether payments from now on go through; false by default. */
    public static void setPaid(boolean p) {
        paid = p;
    }

    public PayTask(Activity activity) {
    }

    /** Pays the signed order; answers its resultStatus ("9000" paid, "4000" failed), memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("memo", paid ? "" : "no pay service");
        result.put("result", "");
        return result;
    }
}
