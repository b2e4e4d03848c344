/*
 * Binds a search history entry into an UPDATE that rewrites date and key for the row with the same
 * key.
 */
package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.SearchHistory;

class SearchHistoryUpdateAdapter extends android.arch.persistence.room.EntityDeletionOrUpdateAdapter<SearchHistory> {
    final SearchHistoryDaoImpl dao;

    SearchHistoryUpdateAdapter(SearchHistoryDaoImpl searchHistoryDaoImpl, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = searchHistoryDaoImpl;
    }

    @Override
    public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.getDate());
        if (value.getKey() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getKey());
        }
        // Index 3 is the WHERE key and takes the same value as index 2, so the key stays as it is
        // and only date changes. A null key matches no row, so nothing is updated.
        if (value.getKey() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getKey());
        }
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `search_history` SET `date` = ?,`key` = ? WHERE `key` = ?";
    }
}
