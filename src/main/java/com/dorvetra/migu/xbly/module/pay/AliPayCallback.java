/*
 * Handles Alipay's raw result map on the main thread. It wraps the map in AliPayResult and reports
 * paid, cancelled or failed by toast. On a paid result only, it posts one RxEven on RxBus, chosen
 * by the purchase tag.
 */
package com.dorvetra.migu.xbly.module.pay;

import android.app.Activity;

import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.pay.bean.AliPayResult;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.Map;

/**
 * Alipay's answer: resultStatus 9000 is paid and posts the event of what was bought; 6001 is a
 * cancel; anything else failed.
 */
class AliPayCallback extends AbsAPICallback<Map<String, String>> {
    final Activity activity;
    final String tag;

    AliPayCallback(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onNext(Map<String, String> rawResult) {
        // The raw map is read only through AliPayResult.
        AliPayResult result = new AliPayResult(rawResult);
        if ("9000".equals(result.getResultStatus())) {
            ToastUtils.show(activity, "支付成功");
            // Any tag other than "vip" or "seri", null included, posts 550004.
            if ("vip".equals(tag)) {
                RxBus.getInstance().post(new RxEven(550003));
            } else if ("seri".equals(tag)) {
                RxBus.getInstance().post(new RxEven(550002));
            } else {
                RxBus.getInstance().post(new RxEven(550004));
            }
        } else if ("6001".equals(result.getResultStatus())) {
            ToastUtils.show(activity, "取消支付");
        } else {
            // Covers every other status, a null one included.
            ToastUtils.show(activity, "支付失败");
        }
    }

    @Override
    protected void onError(String msg) {
        ToastUtils.show(activity, msg);
    }
}
