package com.dorvetra.migu.xbly.module.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dorvetra.migu.wxapi.WXApiManager;
import com.dorvetra.migu.xbly.config2.AppPackageInfo;
import com.dorvetra.migu.xbly.module.net.http.RequestCallBack;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.pay.bean.WeiXinPayBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pays for VIP ("vip"), a series ("seri") or anything else: the backend makes the order, then
 * WeChat, Alipay or the flavour's own channel takes the payment. Only a paid answer posts
 * 550003 (vip), 550002 (seri) or 550004.
 */
public class PayUtils {

    /** Creates the WeChat order of goods id on the backend, then sends it to WeChat. */
    public static void startPay(Activity activity, String type, String id, RequestCallBack callBack) {
        callBack.start();
        RxHttpUtils.getInstance().createApi(PayApi.class)
                .createWeiXinOrder(type, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayOrderCallback(type, callBack));
    }

    /** Sends a WeChat pay request; WeChat answers through WXPayEntryActivity. */
    public static void sendWeiXinPay(WeiXinPayBean.PayInfo info, String tag) {
        WXApiManager.getInstance().setPayType(tag);
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.packageValue = info.packageValue;
        req.sign = info.sign;
        WXApiManager.getInstance().getApi(info.appid).sendReq(req);
    }

    /** Pays a signed Alipay order off the main thread and handles the answer on it. */
    public static void payWithAliPaySdk(Activity activity, String orderInfo, String tag) {
        Observable.fromCallable(new AliPayTask(activity, orderInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AliPayCallback(activity, tag));
    }

    /** Creates the order on the flavour's own channel and opens its pay page. */
    public static void startThirdPay(Activity activity, String type, String id, RequestCallBack callBack) {
        if (callBack != null) {
            callBack.start();
        }
        RxHttpUtils.getInstance().createApi(PayApi.class)
                .createThirdPayOrder(AppPackageInfo.BUILD_TYPE, type, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThirdPayOrderCallback(activity, callBack));
    }
}
