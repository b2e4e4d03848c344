package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.SearchHistory;

class SearchHistoryInsertAdapter extends android.arch.persistence.room.j<SearchHistory> {
    final SearchHistoryDaoImpl dao;

    SearchHistoryInsertAdapter(SearchHistoryDaoImpl searchHistoryDaoImpl, android.arch.persistence.room.x database) {
        super(database);
        this.dao = searchHistoryDaoImpl;
    }

    /**
     * Bind index 1 is date and 2 is key, matching the column order in a(). A null key binds SQL
     * NULL.
     */
    @Override
    public void a(android.arch.persistence.a.i stmt, SearchHistory value) {
        stmt.a(1, value.getDate());
        if (value.getKey() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getKey());
        }
    }

    @Override
    public String a() {
        // If the insert conflicts with an existing row, that row is replaced instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `search_history`(`date`,`key`) VALUES (?,?)";
    }
}
