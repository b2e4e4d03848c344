/*
 * Wraps a reusable statement that empties the whole history table, the same SQL as
 * deleteAllHistory; it has no placeholders, so nothing is bound.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class HistoryDeleteAllStatement extends SharedSQLiteStatement {
  final HistoryDaoImpl database;

  HistoryDeleteAllStatement(HistoryDaoImpl database, RoomDatabase roomDatabase) {
    super(roomDatabase);
    this.database = database;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM history";
  }
}
