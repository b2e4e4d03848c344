/*
 * Turns the dialog choice into the answer of a page's confirm(): confirming makes it return true,
 * cancelling makes it return false, and the script waits until one happens.
 */
package com.dorvetra.migu.xbly.module.web.view;

import android.webkit.JsResult;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;

 class JsConfirmListener implements DialogHelper.TwoButtonCallback {
    final SystemChromeClient parent;
    final JsResult result;

    JsConfirmListener(SystemChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onPositiveButton() {
        this.result.confirm();
    }

    @Override
    public void onNegativeButton() {
        this.result.cancel();
    }
}
