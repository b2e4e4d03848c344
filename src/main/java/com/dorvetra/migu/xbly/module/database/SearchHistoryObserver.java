/*
 * Forwards table-change notifications from Room's invalidation tracker to a SearchHistoryLiveData
 * so that it recomputes. The constructor passes the table names to the tracker's Observer base,
 * and the owner creates it with search_history.
 */
package com.dorvetra.migu.xbly.module.database;

import android.support.annotation.NonNull;

import java.util.Set;

class SearchHistoryObserver extends android.arch.persistence.room.InvalidationTracker.Observer {
    final SearchHistoryLiveData owner;

    SearchHistoryObserver(SearchHistoryLiveData searchHistoryLiveData, String tableName, String... otherTableNames) {
        super(tableName, otherTableNames);
        this.owner = searchHistoryLiveData;
    }

    /**
     * Any reported change calls owner.invalidate(), whatever table names the set holds.
     */
    @Override
    public void onInvalidated(@NonNull Set<String> set) {
        this.owner.invalidate();
    }
}
