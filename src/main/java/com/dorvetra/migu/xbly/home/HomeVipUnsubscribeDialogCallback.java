/*
 * Carries MiguPayManager's pay-environment check back to HomeVipController for an unsubscribe. On
 * success it closes the waiting dialog and starts the unsubscribe with the stored bean. On failure
 * it shows a maintenance toast and closes the dialog.
 */
package com.dorvetra.migu.xbly.home;

class HomeVipUnsubscribeDialogCallback implements com.dorvetra.migu.xbly.module.migu.sunpay.MiguPayManager.PayCheckCallback {
    final com.dorvetra.migu.xbly.home.HomeVipController controller;
    final com.qmuiteam.qmui.widget.dialog.QMUITipDialog dialog;
    final com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean bean;
    final android.content.Context context;

    HomeVipUnsubscribeDialogCallback(com.dorvetra.migu.xbly.home.HomeVipController controller, com.qmuiteam.qmui.widget.dialog.QMUITipDialog dialog, com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean bean, android.content.Context context) {
        super();
        this.controller = controller;
        this.dialog = dialog;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        // The dialog is dismissed before startUnsubscribe runs, so it is already closed even if
        // that call throws.
        this.dialog.dismiss();
        this.controller.startUnsubscribe(this.bean);
    }

    @Override
    public void onFailure() {
        com.dorvetra.migu.xbly.utils.ToastUtils.show(this.context, "服务器维护中，稍后再试。");
        this.dialog.dismiss();
    }
}
