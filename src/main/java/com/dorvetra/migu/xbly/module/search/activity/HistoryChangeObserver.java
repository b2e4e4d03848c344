/*
 * Pushes each new search history list, which may be null, into the history manager of the
 * SearchActivity held by the HistoryObserverTask that created this observer.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.database.table.SearchHistory;

import java.util.List;

class HistoryChangeObserver implements Observer<List<SearchHistory>> {

    final HistoryObserverTask task;

    HistoryChangeObserver(HistoryObserverTask t) {
        this.task = t;
    }

    @Override
    public void onChanged(@Nullable List<SearchHistory> histories) {
        task.activity.historyManager.setHistories(histories);
    }

}
