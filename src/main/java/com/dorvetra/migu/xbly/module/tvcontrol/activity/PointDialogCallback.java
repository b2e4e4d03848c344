/*
 * Handles the points dialog raised from BookPlayerExchangeCallback. The negative button opens
 * WebFullScreenActivity at AppConfig.H5_HOST plus "point/". The intent is built from the
 * callback's activity but started through its controlActivity. The positive button does nothing.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.content.Intent;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.web.activity.WebFullScreenActivity;

class PointDialogCallback implements DialogHelper.TwoButtonCallback {
    final BookPlayerExchangeCallback callback;
    PointDialogCallback(BookPlayerExchangeCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onNegativeButton() {
        Intent intent = new Intent(callback.activity, WebFullScreenActivity.class);
        intent.putExtra("WebActivity.INTENT_URL", AppConfig.H5_HOST + "point/");
        callback.controlActivity.startActivity(intent);
    }

    @Override
    public void onPositiveButton() {

    }
}
