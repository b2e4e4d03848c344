package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;

import com.dorvetra.migu.xbly.module.database.table.SearchHistory;

import java.util.List;

/**
 * Every write follows the same order: g(), then the adapter, then i(). i() is reached only if the
 * adapter returns normally. h() is in finally, so it runs even when the write throws.
 */
public class SearchHistoryDaoImpl implements SearchHistoryDao {
    final android.arch.persistence.room.x database;
    private final android.arch.persistence.room.j insertionAdapter;
    private final android.arch.persistence.room.i deletionAdapter;
    private final android.arch.persistence.room.i updateAdapter;
    private final android.arch.persistence.room.ac clearStatement;

    public SearchHistoryDaoImpl(android.arch.persistence.room.x database) {
        this.database = database;
        this.insertionAdapter = new SearchHistoryInsertAdapter(this, database);
        this.deletionAdapter = new SearchHistoryDeleteAdapter(this, database);
        this.updateAdapter = new SearchHistoryUpdateAdapter(this, database);
        this.clearStatement = new SearchHistoryClearStatement(this, database);
    }

    @Override
    public void insertSearchHistory(SearchHistory history) {
        this.database.g();
        try {
            this.insertionAdapter.a(history);
            this.database.i();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void updateSearchHistory(SearchHistory history) {
        this.database.g();
        try {
            this.deletionAdapter.a(history);
            this.database.i();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void deleteSearchHistory(SearchHistory history) {
        this.database.g();
        try {
            this.updateAdapter.a(history);
            this.database.i();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void deleteAllSearchHistory() {
        // The statement is taken before the try and given back in finally, after h(), so it is
        // returned whether the delete succeeds or fails.
        final android.arch.persistence.a.i stmt = this.clearStatement.c();
        this.database.g();
        try {
            stmt.c();
            this.database.i();
        } finally {
            this.database.h();
            this.clearStatement.a(stmt);
        }
    }

    @Override
    public LiveData<List<SearchHistory>> getAllSearchHistory() {
        // Rows come back newest date first. The query has no bind arguments, hence 0.
        final android.arch.persistence.room.aa _statement = android.arch.persistence.room.aa.a("SELECT * FROM search_history ORDER BY date DESC", 0);
        // Each call builds a new LiveData that owns its own statement.
        return new SearchHistoryLiveData(this, _statement).a();
    }
}
