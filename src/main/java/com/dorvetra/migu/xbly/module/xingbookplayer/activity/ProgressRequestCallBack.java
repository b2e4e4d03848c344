/*
 * Tracks a request started from the series purchase click by showing the player's progress dialog
 * at start. The dialog is dismissed on success or on error, and an error also shows its message as
 * a toast; the result passed to next is not read.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.module.net.http.RequestCallBack;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class ProgressRequestCallBack implements RequestCallBack {

    final SeriesPurchaseClickListener listener;

    ProgressRequestCallBack(SeriesPurchaseClickListener seriesPurchaseClickListener) {
        this.listener = seriesPurchaseClickListener;
    }

    @Override
    public void start() {
        this.listener.player.showProgressDialog("");
    }

    @Override
    public void error(String msg) {
        ToastUtils.show(this.listener.player, msg);
        this.listener.player.dismissProgressDialog();
    }

    @Override
    public void next(Object detailBean) {
        this.listener.player.dismissProgressDialog();
    }
}
