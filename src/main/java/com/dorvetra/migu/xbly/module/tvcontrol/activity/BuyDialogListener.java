/*
 * Handles the buy dialog's confirm button. A user who is not logged in is sent to the user screen;
 * otherwise a series payment starts for the activity's seriesBean, and PayCallback reports its
 * progress.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.home.ui.OtherDialog;
import com.dorvetra.migu.xbly.module.pay.PayUtils;
import com.dorvetra.migu.xbly.module.user.UserManager;

/**
 * 购买对话框监听
 */
class BuyDialogListener implements
        OtherDialog.OtherDialogListener {
    final TvControlActivity activity;

    BuyDialogListener(TvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.openUserActivity(activity);
            return;
        }
        // seriesBean is filled in by SeriesLoadCallback; if it is still null, getId() throws a
        // NullPointerException.
        PayUtils.startPay(activity, "seri", activity.seriesBean.getId(), new PayCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
