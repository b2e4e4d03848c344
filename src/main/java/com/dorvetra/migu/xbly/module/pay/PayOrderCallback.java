/*
 * Receives the backend's WeChat order. It passes the bean to the caller first, then sends a WeChat
 * pay request built from its result, tagged with the purchase type.
 */
package com.dorvetra.migu.xbly.module.pay;

import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.RequestCallBack;
import com.dorvetra.migu.xbly.module.pay.bean.WeiXinPayBean;

/**
 * The backend's WeChat order: handed to WeChat, and to the caller.
 */
class PayOrderCallback extends AbsAPICallback<WeiXinPayBean> {
    final String type;
    final RequestCallBack callBack;

    PayOrderCallback(String type, RequestCallBack callBack) {
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    public void onNext(WeiXinPayBean bean) {
        // The caller gets the bean even when it has no result and no request is sent.
        callBack.next(bean);
        if (bean.getResult() != null) {
            // type becomes the pay tag stored by WXApiManager for WeChat's reply.
            PayUtils.sendWeiXinPay(bean.getResult(), type);
        }
    }

    @Override
    protected void onError(String msg) {
        // No WeChat request is made on error.
        callBack.error(msg);
    }
}
