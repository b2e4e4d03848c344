/*
 * Resolves a page's pending alert() from the two-button dialog that SystemChromeClient shows: the
 * positive button confirms the JsResult and the negative one cancels it.
 */
package com.dorvetra.migu.xbly.module.web.view;

import android.webkit.JsResult;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;

 class JsAlertListener implements DialogHelper.TwoButtonCallback {
    final SystemChromeClient parent;
    final JsResult result;

    JsAlertListener(SystemChromeClient parent, JsResult result) {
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
