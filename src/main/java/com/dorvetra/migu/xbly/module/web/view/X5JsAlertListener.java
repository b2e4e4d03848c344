/*
 * Resolves an X5 page's pending alert() from the dialog X5ChromeClient shows: the positive button
 * confirms, the negative one cancels, and the script stays blocked until one fires.
 */
package com.dorvetra.migu.xbly.module.web.view;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.dorvetra.migu.xbly.base.ui.DialogHelper;

 class X5JsAlertListener implements DialogHelper.TwoButtonCallback {
    final X5ChromeClient parent;
    final JsResult result;

    X5JsAlertListener(X5ChromeClient parent, JsResult result) {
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
