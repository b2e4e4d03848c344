/*
 * Closes the waiting tip dialog when the VIP grant request finishes and reports the outcome
 * through showAddVipDialog. A success passes true with a fixed message; an error passes false with
 * the error message.
 */
package com.dorvetra.migu.xbly;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;

class VipGrantCallback extends AbsAPICallback {
    final HomeActivity activity;
    final QMUITipDialog dialog;

    VipGrantCallback(HomeActivity homeActivity, QMUITipDialog tipDialog) {
        this.activity = homeActivity;
        this.dialog = tipDialog;
    }

    @Override
    public void onNext(Object obj) {
        handleVipGranted((ResultBean) obj);
    }

    @Override
    protected void onError(String message) {
        dialog.dismiss();
        activity.showAddVipDialog(false, message);
    }

    public void handleVipGranted(ResultBean result) {
        // The tip dialog is dismissed before the result dialog opens, on both the success and the
        // error path.
        dialog.dismiss();
        result.getResultMsg();
        activity.showAddVipDialog(true, "获得7天会员");
    }
}
