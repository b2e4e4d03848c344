/*
 * Posts "0" to the pay callback id through the web view; PayResultAdapter runs it on the UI thread
 * after a failed check.
 */
package com.dorvetra.migu.xbly.module.web.js;

class WebViewFailRunnable implements Runnable {
    final PayResultAdapter callback;

    WebViewFailRunnable(PayResultAdapter payResultAdapter) {
        this.callback = payResultAdapter;
    }

    public void run() {
        this.callback.function.webView.postToUi(this.callback.url, "0");
    }
}
