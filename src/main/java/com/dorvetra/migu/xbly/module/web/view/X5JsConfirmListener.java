/*
 * Gives an X5 page's confirm() its answer: the positive button confirms so it returns true, and
 * the negative one cancels so it returns false.
 */
package com.dorvetra.migu.xbly.module.web.view;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.dorvetra.migu.xbly.base.ui.DialogHelper;

 class X5JsConfirmListener implements DialogHelper.TwoButtonCallback {
    final X5ChromeClient parent;
    final JsResult result;

    X5JsConfirmListener(X5ChromeClient parent, JsResult result) {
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
