package com.dorvetra.migu.xbly.module.history;

import com.dorvetra.migu.xbly.base.AppExecutors;

/**
 * An audio row was clicked: plays the audio history from that row, read on the IO executor.
 */
class HistoryCallback implements HistoryAdapter.CallBack {
    final HistoryActivity activity;

    HistoryCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemClick(String id) {
        AppExecutors.getInstance().getIoExecutor().execute(new HistoryPlayTask(this, id));
    }
}
