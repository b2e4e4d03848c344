/*
 * Reports the progress of the payment started by BuyDialogListener. A progress dialog is shown at
 * start and dismissed on either error or result, and an error message is also shown as a toast.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.module.net.http.RequestCallBack;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class PayCallback implements RequestCallBack {
    final BuyDialogListener listener;

    PayCallback(BuyDialogListener buyDialogListener) {
        this.listener = buyDialogListener;
    }

    @Override
    public void start() {
        listener.activity.showProgressDialog("");
    }

    @Override
    public void error(String errorMessage) {
        ToastUtils.show(listener.activity, errorMessage);
        listener.activity.dismissProgressDialog();
    }

    @Override
    public void next(Object result) {
        listener.activity.dismissProgressDialog();
    }
}
