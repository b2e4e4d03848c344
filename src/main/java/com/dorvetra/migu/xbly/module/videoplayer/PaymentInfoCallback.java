/*
 * Drives a progress dialog around a request for payment information: start shows it, and both
 * error and next dismiss it.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.net.http.RequestCallBack;
import com.dorvetra.migu.xbly.utils.ToastUtils;

@SuppressWarnings("all")
class PaymentInfoCallback implements RequestCallBack {
    final VideoPlayActivity activity;

    PaymentInfoCallback(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void start() {
        this.activity.showProgressDialog("\u83b7\u53d6\u652f\u4ed8\u4fe1\u606f\u4e2d");
    }

    @Override
    public void error(String msg) {
        // Errors show the request's message as a toast before the dialog is dismissed; next
        // ignores the returned object.
        ToastUtils.show(this.activity, msg);
        this.activity.dismissProgressDialog();
    }

    @Override
    public void next(Object object) {
        this.activity.dismissProgressDialog();
    }
}
