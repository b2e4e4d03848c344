/*
 * Delivers one deferred result: when run, it posts the stored result string to the stored callback
 * id through the function's web view.
 */
package com.dorvetra.migu.xbly.module.web.js;

class EvaluateJsRunnable implements Runnable {
    final  BaseJsFunction function;
    final  String callbackId;
    final  String result;

    EvaluateJsRunnable(BaseJsFunction function, String callbackId, String result) {
        this.function = function;
        this.callbackId = callbackId;
        this.result = result;
    }

    public void run() {
        this.function.webView.postToUi(this.callbackId, this.result);
    }
}
