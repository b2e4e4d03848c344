package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.SearchHistory;

class SearchHistoryDeleteAdapter extends android.arch.persistence.room.i<SearchHistory> {
    final SearchHistoryDaoImpl dao;

    SearchHistoryDeleteAdapter(SearchHistoryDaoImpl searchHistoryDaoImpl, android.arch.persistence.room.x database) {
        super(database);
        this.dao = searchHistoryDaoImpl;
    }

    /**
     * Only key is bound. A null key binds NULL, and `key` = NULL is never true in SQL, so that
     * call deletes nothing.
     */
    @Override
    public void a(android.arch.persistence.a.i stmt, SearchHistory value) {
        if (value.getKey() == null) {
            stmt.a(1);
        } else {
            stmt.a(1, value.getKey());
        }
    }

    @Override
    public String a() {
        return "DELETE FROM `search_history` WHERE `key` = ?";
    }
}
