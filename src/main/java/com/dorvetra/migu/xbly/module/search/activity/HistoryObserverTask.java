/*
 * Subscribes to the search history query from the app database with the activity as owner, so each
 * change reaches the activity's history manager through HistoryChangeObserver.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import com.dorvetra.migu.xbly.home.XbApplication;

class HistoryObserverTask implements Runnable {

    final SearchActivity activity;

    HistoryObserverTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        XbApplication.getDatabase().searchHistoryDao().getAllSearchHistory().observe(activity, new HistoryChangeObserver(this));
    }
}
