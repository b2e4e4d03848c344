/*
 * Handles the two buttons of the exit dialog on the book-player control screen. The negative
 * button finishes the activity, records event "10", disconnects the client from
 * TvTcpClient.getInstance(), sets exited to true and posts RxEven 540014. The positive button
 * leaves the screen open and only sets exited back to false.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.tvcontrol.TvTcpClient;

class ExitDialogCallback implements DialogHelper.TwoButtonCallback {
    final BookPlayerTvControlActivity activity;
    ExitDialogCallback(BookPlayerTvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeButton() {
        activity.finish();
        activity.recordEvent(activity, "10", 3);
        TvTcpClient.getInstance().disconnect();
        activity.exited = true;
        RxBus.getInstance().post(new RxEven(540014));
    }

    @Override
    public void onPositiveButton() {
        activity.exited = false;
    }
}
