/*
 * Runs Alipay's payment of one signed order string as a Callable. It blocks until Alipay answers,
 * so PayUtils runs it on an io thread.
 */
package com.dorvetra.migu.xbly.module.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Alipay's payment of one signed order; blocks until Alipay answers.
 */
class AliPayTask implements Callable<Map<String, String>> {
    final Activity activity;
    final String orderInfo;

    AliPayTask(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public Map<String, String> call() {
        // Returns Alipay's raw result map for AliPayCallback to read.
        return new PayTask(activity).payV2(orderInfo, true);
    }
}
