/*
 * Ties a pay request to the activity's progress dialog. start shows the dialog with an empty
 * message. error shows the message in a toast and then dismisses the dialog. next only dismisses
 * it and ignores the result object.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.module.net.http.RequestCallBack;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class PayRequestCallback implements RequestCallBack {

    private final PayDialogListener owner;

    PayRequestCallback(PayDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void start() {
        owner.activity.showProgressDialog("");
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(owner.activity, msg);
        owner.activity.dismissProgressDialog();
    }

    @Override
    public void next(Object object) {
        owner.activity.dismissProgressDialog();
    }
}
