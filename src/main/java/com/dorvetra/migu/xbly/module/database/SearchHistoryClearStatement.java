package com.dorvetra.migu.xbly.module.database;

/**
 * The SQL takes no arguments. deleteAllSearchHistory() borrows this with acquire() and returns it
 * with release().
 */
class SearchHistoryClearStatement extends android.arch.persistence.room.SharedSQLiteStatement {
    final SearchHistoryDaoImpl dao;

    SearchHistoryClearStatement(SearchHistoryDaoImpl searchHistoryDaoImpl, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = searchHistoryDaoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM search_history";
    }
}
