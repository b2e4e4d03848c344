/*
 * Backs the LiveData returned for all search history: each compute() runs the stored query and
 * builds a fresh list of SearchHistory. On the first load it registers an observer on
 * search_history, and that observer's invalidate() call causes the next compute(). The query
 * object stays with this instance until finalize() releases it.
 */
package com.dorvetra.migu.xbly.module.database;

import android.database.Cursor;

import com.dorvetra.migu.xbly.module.database.table.SearchHistory;

import java.util.ArrayList;
import java.util.List;

class SearchHistoryLiveData extends android.arch.lifecycle.ComputableLiveData {
    private android.arch.persistence.room.InvalidationTracker.Observer observer;
    final SearchHistoryDaoImpl dao;
    final android.arch.persistence.room.RoomSQLiteQuery statement;

    SearchHistoryLiveData(SearchHistoryDaoImpl searchHistoryDaoImpl, android.arch.persistence.room.RoomSQLiteQuery statement) {
        this.dao = searchHistoryDaoImpl;
        this.statement = statement;
    }

    /**
     * Returns an empty list, not null, when the table has no rows. The cursor is closed in finally
     * even if a column lookup throws.
     */
    protected List<SearchHistory> loadHistory() {
        // Register once so changes to the table trigger a reload.
        if (this.observer == null) {
            this.observer = new SearchHistoryObserver(this, "search_history");
            this.dao.database.getInvalidationTracker().addWeakObserver(this.observer);
        }
        Cursor _cursor = this.dao.database.query(this.statement);
        try {
            // Column indexes are looked up by name once per load, and a missing column throws
            // before any row is read.
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
            List<SearchHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                SearchHistory _item;
                String tmpKey = _cursor.getString(_cursorIndexOfKey);
                _item = new SearchHistory(tmpKey);
                _item.setDate(_cursor.getLong(_cursorIndexOfDate));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Runs statement.release() when this object is finalized. The garbage collector decides when
        // that happens.
        this.statement.release();
    }

    @Override
    protected Object compute() {
        return loadHistory();
    }
}
