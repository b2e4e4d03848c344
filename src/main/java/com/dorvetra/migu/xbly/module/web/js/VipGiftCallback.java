/*
 * Reports the result of a VIP grant request: in both cases it closes the given tip dialog first,
 * then opens the function's VIP dialog, with true and a fixed message on success or false and the
 * error text on failure.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;

class VipGiftCallback extends AbsAPICallback {
    final BaseJsFunction function;
    final QMUITipDialog dialog;

    VipGiftCallback(BaseJsFunction function, QMUITipDialog qMUITipDialog) {
        this.function = function;
        this.dialog = qMUITipDialog;
    }

    public void onNext(Object obj) {
        onVipGranted((ResultBean) obj);
    }

    protected void onError(String msg) {
        this.dialog.dismiss();
        this.function.openVipDialog(false, msg);
    }

    public void onVipGranted(ResultBean bean) {
        this.dialog.dismiss();
        bean.getResultMsg();
        this.function.openVipDialog(true, "获得7天会员");
    }
}
