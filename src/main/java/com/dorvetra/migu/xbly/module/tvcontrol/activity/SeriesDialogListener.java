/*
 * Handles the series purchase dialog on the book-player control screen. Confirm sends a logged-out
 * user to the login screen. Otherwise it starts payment with type "seri", the series id and a
 * SeriesPayCallback that shows and hides the progress dialog. Cancel does nothing.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.home.ui.OtherDialog;
import com.dorvetra.migu.xbly.module.pay.PayUtils;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.user.UserManager;

class SeriesDialogListener implements OtherDialog.OtherDialogListener {
    final BookPlayerTvControlActivity activity;
    final ResourceSeriesBean bean;

    SeriesDialogListener(BookPlayerTvControlActivity activity, ResourceSeriesBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onConfirm() {
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.openUserActivity(activity);
        } else {
            PayUtils.startPay(activity, "seri", bean.getId(), new SeriesPayCallback(this));
        }
    }

    @Override
    public void onCancel() {

    }
}
