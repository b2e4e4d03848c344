/*
 * Sets the collect flag to false for the callback's resource ids in the local database, away from
 * the main thread.
 */
package com.dorvetra.migu.xbly.module.collect.fragment;

import com.dorvetra.migu.xbly.home.XbApplication;

class CancelCollectTask implements Runnable {
    final CancelCollectCallback callback;

    CancelCollectTask(CancelCollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        XbApplication.getDatabase().resourceDetailDao().updateCollectFlags(this.callback.resIds, false);
    }
}
