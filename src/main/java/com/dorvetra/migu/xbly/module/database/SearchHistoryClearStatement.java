package com.dorvetra.migu.xbly.module.database;

/**
 * The SQL takes no arguments. deleteAllSearchHistory() borrows this with c() and returns it with
 * a().
 */
class SearchHistoryClearStatement extends android.arch.persistence.room.ac {
    final SearchHistoryDaoImpl dao;

    SearchHistoryClearStatement(SearchHistoryDaoImpl searchHistoryDaoImpl, android.arch.persistence.room.x database) {
        super(database);
        this.dao = searchHistoryDaoImpl;
    }

    @Override
    public String a() {
        return "DELETE FROM history";
    }
}
