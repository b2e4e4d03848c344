/*
 * Supplies the SQL for a shared compiled statement that removes every row of download_table;
 * DownLoadDaoImpl.deleteAll acquires, runs and releases it within a transaction.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class DeleteAllDownLoadsStatement extends SharedSQLiteStatement {
  final DownLoadDaoImpl dao;

  DeleteAllDownLoadsStatement(DownLoadDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM download_table";
    return query;
  }
}
