/*
 * Binds a search history entry's key into a DELETE on search_history, so handle() removes the row
 * whose primary key matches.
 */
package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.SearchHistory;

class SearchHistoryDeleteAdapter extends android.arch.persistence.room.EntityDeletionOrUpdateAdapter<SearchHistory> {
    final SearchHistoryDaoImpl dao;

    SearchHistoryDeleteAdapter(SearchHistoryDaoImpl searchHistoryDaoImpl, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = searchHistoryDaoImpl;
    }

    @Override
    public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, SearchHistory value) {
        // A null key binds SQL NULL, and key = NULL is never true in SQL, so that call deletes
        // nothing.
        if (value.getKey() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getKey());
        }
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `search_history` WHERE `key` = ?";
    }
}
