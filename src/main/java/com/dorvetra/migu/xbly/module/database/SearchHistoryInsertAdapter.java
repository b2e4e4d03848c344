package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.SearchHistory;

class SearchHistoryInsertAdapter extends android.arch.persistence.room.EntityInsertionAdapter<SearchHistory> {
    final SearchHistoryDaoImpl dao;

    SearchHistoryInsertAdapter(SearchHistoryDaoImpl searchHistoryDaoImpl, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = searchHistoryDaoImpl;
    }

    /**
     * Bind index 1 is date and 2 is key, matching the column order in createQuery(). A null key binds SQL
     * NULL.
     */
    @Override
    public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.getDate());
        if (value.getKey() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getKey());
        }
    }

    @Override
    public String createQuery() {
        // If the insert conflicts with an existing row, that row is replaced instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `search_history`(`date`,`key`) VALUES (?,?)";
    }
}
