/*
 * Supplies the one-placeholder DELETE that DownLoadDaoImpl.deleteById binds with an id; a null id
 * binds NULL, and since id = NULL is never true, nothing is deleted.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class DeleteDownLoadByIdStatement extends SharedSQLiteStatement {
  final DownLoadDaoImpl dao;

  DeleteDownLoadByIdStatement(DownLoadDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM download_table WHERE id = ?";
    return query;
  }
}
