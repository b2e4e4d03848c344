/*
 * On dismiss, posts "dismiss" to the host's callback id if the owner's sendDissBack is set;
 * otherwise it calls addVip instead and sets the flag, so later dismissals post the reply.
 */
package com.dorvetra.migu.xbly.module.web.js;

import android.content.DialogInterface;

class VipDialogDismissListener implements DialogInterface.OnDismissListener {
    final PopupShowRunnable host;

    VipDialogDismissListener(PopupShowRunnable popupShowRunnable) {
        this.host = popupShowRunnable;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        if (this.host.owner.sendDissBack) {
            this.host.owner.webView.postToUi(this.host.callbackId, "dismiss");
            return;
        }
        this.host.owner.addVip();
        this.host.owner.sendDissBack = true;
    }
}
