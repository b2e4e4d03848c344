/*
 * Posts "1" to the pay callback id through the web view; PayResultAdapter runs it on the UI thread
 * after a successful check.
 */
package com.dorvetra.migu.xbly.module.web.js;

class WebViewSuccessRunnable implements Runnable {
    final PayResultAdapter callback;

    WebViewSuccessRunnable(PayResultAdapter payResultAdapter) {
        this.callback = payResultAdapter;
    }

    public void run() {
        this.callback.function.webView.postToUi(this.callback.url, "1");
    }
}
