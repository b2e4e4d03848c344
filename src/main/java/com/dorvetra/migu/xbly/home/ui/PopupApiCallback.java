/*
 * Receives the ResultBean from the popup event report sent by PopupDialog.reportPopupClick,
 * passing each value that onNext delivers on to onResult.
 */
package com.dorvetra.migu.xbly.home.ui;

import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;

class PopupApiCallback extends AbsAPICallback<ResultBean> {
    final PopupDialog dialog;

    PopupApiCallback(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public void onResult(ResultBean beans) {

    }

    @Override
    public void onNext(ResultBean result) {
        onResult(result);
    }

    @Override
    protected void onError(String message) {

    }
}
