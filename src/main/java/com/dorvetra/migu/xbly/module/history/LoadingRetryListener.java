package com.dorvetra.migu.xbly.module.history;

import com.dorvetra.migu.xbly.home.ui.LoadingUI;

/**
 * Retry on the loading view: asks for the favourites again.
 */
class LoadingRetryListener implements LoadingUI.LoadingUIListener {
    final HistoryActivity activity;

    LoadingRetryListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.getFavourites(false);
    }
}
