/*
 * Implements the search history DAO on a Room database. Each write runs one prebuilt adapter
 * inside its own transaction, the clear runs a shared DELETE over the whole search_history table,
 * and the read returns LiveData. SearchHistoryLiveData reaches the database through this class's
 * database field, so its queries and these write transactions use the same RoomDatabase.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;

import com.dorvetra.migu.xbly.module.database.table.SearchHistory;

import java.util.List;

/**
 * Every write follows the same order: beginTransaction(), then the adapter, then setTransactionSuccessful(),
 * reached only if the adapter returns normally. endTransaction() is in finally, so it runs even when the write throws.
 */
public class SearchHistoryDaoImpl implements SearchHistoryDao {
    /**
     * Package-visible because SearchHistoryLiveData reads it to run queries and to register its
     * invalidation observer.
     */
    final android.arch.persistence.room.RoomDatabase database;
    private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deletionAdapter;
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter updateAdapter;
    private final android.arch.persistence.room.SharedSQLiteStatement clearStatement;

    public SearchHistoryDaoImpl(android.arch.persistence.room.RoomDatabase database) {
        this.database = database;
        // The three adapters and the clear statement are built once here and reused by every call,
        // and each is given the same database.
        this.insertionAdapter = new SearchHistoryInsertAdapter(this, database);
        this.deletionAdapter = new SearchHistoryDeleteAdapter(this, database);
        this.updateAdapter = new SearchHistoryUpdateAdapter(this, database);
        this.clearStatement = new SearchHistoryClearStatement(this, database);
    }

    @Override
    public void insertSearchHistory(SearchHistory history) {
        this.database.beginTransaction();
        try {
            // The insert adapter's SQL is INSERT OR REPLACE and key is the table's primary key, so
            // inserting a key that already exists overwrites that row's date instead of failing.
            this.insertionAdapter.insert(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateSearchHistory(SearchHistory history) {
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteSearchHistory(SearchHistory history) {
        this.database.beginTransaction();
        try {
            // Deletion matches on key alone, so only the passed object's key matters, and a null
            // key matches no row.
            this.deletionAdapter.handle(history);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAllSearchHistory() {
        // The statement is taken before the try and given back in finally, after endTransaction(), so it is
        // returned whether the delete succeeds or fails.
        final android.arch.persistence.db.SupportSQLiteStatement stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(stmt);
        }
    }

    @Override
    public LiveData<List<SearchHistory>> getAllSearchHistory() {
        // The query has no bind arguments, hence 0, and rows come newest first by date. The query
        // object is released when the LiveData wrapper is finalized.
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY date DESC", 0);
        return new SearchHistoryLiveData(this, _statement).getLiveData();
    }
}
