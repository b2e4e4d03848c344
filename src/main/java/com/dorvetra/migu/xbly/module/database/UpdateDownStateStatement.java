/*
 * Supplies the two-placeholder UPDATE that DownLoadDaoImpl.updateDownState binds with downState at
 * index 1 and id at index 2, changing only that one column.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UpdateDownStateStatement extends SharedSQLiteStatement {
  final DownLoadDaoImpl dao;

  UpdateDownStateStatement(DownLoadDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE download_table SET downState=? WHERE id = ?";
    return query;
  }
}
