package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.content.Intent;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.web.activity.WebFullScreenActivity;

class PointsDialogListener implements DialogHelper.TwoButtonCallback {
    final ExchangeCallback callback;

    PointsDialogListener(ExchangeCallback exchangeCallback) {
        this.callback = exchangeCallback;
    }

    @Override
    public void onNegativeButton() {
        // Opens the points web page at H5_HOST + "point/". The extra key is a literal string and
        // must match what WebFullScreenActivity reads.
        Intent intent = new Intent(callback.hostActivity, WebFullScreenActivity.class);
        intent.putExtra("WebActivity.INTENT_URL",
                AppConfig.H5_HOST + "point" + "/");
        callback.activity.startActivity(intent);
    }

    @Override
    public void onPositiveButton() {

    }
}
