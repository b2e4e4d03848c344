/*
 * Handles the exit dialog on the TV control screen. The negative button ends the session: it
 * finishes the activity, sends control command "10" with 3, disconnects the shared TvTcpClient,
 * marks the activity as exiting and posts RxBus event 540014. The positive button only clears the
 * exiting flag.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvTcpClient;

class ExitDialogListener implements DialogHelper.TwoButtonCallback {
    final TvControlActivity activity;

    ExitDialogListener(TvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeButton() {
        activity.finish();
        TvControlActivity.sendControlCommand(
                activity, "10", 3);
        TvTcpClient.getInstance().disconnect();
        activity.isExiting = true;
        RxBus.getInstance().post(new RxEven(540014));
    }

    @Override
    public void onPositiveButton() {
        // Resets isExiting so that choosing to stay leaves the activity out of the exit state.
        activity.isExiting = false;
    }
}
