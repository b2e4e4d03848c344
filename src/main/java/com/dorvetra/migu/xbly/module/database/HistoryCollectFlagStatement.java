/*
 * Holds one reusable compiled UPDATE that sets collectFlag on the history row with a given id, the
 * same SQL as updateCollectFlag in ResourceHistoryDao.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class HistoryCollectFlagStatement extends SharedSQLiteStatement {
  final HistoryDaoImpl database;

  HistoryCollectFlagStatement(HistoryDaoImpl database, RoomDatabase roomDatabase) {
    super(roomDatabase);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // Placeholder 1 takes the flag as 0 or 1 and placeholder 2 takes the id.
    return "UPDATE history SET collectFlag=? WHERE id = ?";
  }
}
