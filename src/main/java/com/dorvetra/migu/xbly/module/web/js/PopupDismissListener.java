/*
 * Tells the page that a popup closed by posting "dismiss" to the function's popup callback id.
 */
package com.dorvetra.migu.xbly.module.web.js;

import android.content.DialogInterface;
import android.text.TextUtils;

class PopupDismissListener implements DialogInterface.OnDismissListener {
    final BaseJsFunction function;

    PopupDismissListener(BaseJsFunction baseJsFunction) {
        this.function = baseJsFunction;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        // popupCallback is read when the dialog closes, not when the listener is made; with no web
        // view or an empty id, nothing is sent.
        if (function.webView != null && !TextUtils.isEmpty(function.popupCallback)) {
            function.webView.postToUi(function.popupCallback, "dismiss");
        }
    }
}
