/*
 * Answers a two-button dialog back to the page by posting "1" for the positive button or "0" for
 * the negative button to the stored callback id through the function's web view.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.dorvetra.migu.xbly.base.ui.DialogHelper.TwoButtonCallback;

class DialogResultCallback implements TwoButtonCallback {
    final BaseJsFunction function;
    final String callbackId;

    DialogResultCallback(BaseJsFunction function, String str) {
        this.function = function;
        this.callbackId = str;
    }

    @Override
    public void onPositiveButton() {
        this.function.webView.postToUi(this.callbackId, "1");
    }

    @Override
    public void onNegativeButton() {
        this.function.webView.postToUi(this.callbackId, "0");
    }
}
