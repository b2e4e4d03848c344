/*
 * Confirm handler for the series pay dialog. A logged-out user is sent to the user activity, and
 * no payment starts. Otherwise a purchase of type "seri" starts for the current series id,
 * reported through PayRequestCallback. Cancel does nothing.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.home.ui.OtherDialog;
import com.dorvetra.migu.xbly.module.pay.PayUtils;
import com.dorvetra.migu.xbly.module.user.UserManager;

class PayDialogListener implements OtherDialog.OtherDialogListener {

    /**
     * Package-visible so PayRequestCallback can reach the activity through its owner.
     */
    final DorvetraPlayerActivity activity;

    PayDialogListener(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.openUserActivity(activity);
            return;
        }
        // SeriesDetailCallback assigns activity.series before it calls showSeriesPayDialog, so the
        // id comes from the most recent series response.
        PayUtils.startPay(activity, "seri", activity.series.getId(), new PayRequestCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
