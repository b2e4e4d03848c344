/*
 * Shows and hides the activity's progress dialog during a series payment request. start shows the
 * dialog; error toasts the message and then dismisses it; next dismisses it without reading the
 * result object.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.module.net.http.RequestCallBack;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class SeriesPayCallback implements RequestCallBack {
    final SeriesDialogListener listener;
    SeriesPayCallback(SeriesDialogListener listener) {
        this.listener = listener;
    }
    @Override
    public void start() {
        listener.activity.showProgressDialog("");

    }

    @Override
    public void error(String msg) {
        ToastUtils.show(listener.activity, msg);
        listener.activity.dismissProgressDialog();
    }

    @Override
    public void next(Object object) {
        listener.activity.dismissProgressDialog();
    }
}
