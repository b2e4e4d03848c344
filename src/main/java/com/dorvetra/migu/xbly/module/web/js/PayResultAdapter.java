/*
 * Turns a pay-check result into a reply to the page: success and failure each move to the web view
 * activity's UI thread and post "1" or "0", using the value held in url as the callback id.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.dorvetra.migu.xbly.module.migu.sunpay.MiguPayManager.PayCheckCallback;

class PayResultAdapter implements PayCheckCallback {
    final  BaseJsFunction function;
    final  String url;

    PayResultAdapter(BaseJsFunction function, String url) {
        this.function = function;
        this.url = url;
    }

    @Override
    public void onSuccess() {
        this.function.webView.activity.runOnUiThread(new WebViewSuccessRunnable(this));
    }

    @Override
    public void onFailure() {
        this.function.webView.activity.runOnUiThread(new WebViewFailRunnable(this));
    }
}
