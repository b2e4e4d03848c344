/*
 * Supplies the DELETE used by DownLoadDaoImpl.delete. bind puts the bean's id in the only
 * placeholder, so the row is matched by id alone and the bean's other fields play no part. A bean
 * with a null id binds NULL and deletes nothing.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

class DownLoadDeleteAdapter extends EntityDeletionOrUpdateAdapter<DownLoadBean> {
  final DownLoadDaoImpl dao;

  DownLoadDeleteAdapter(DownLoadDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `download_table` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DownLoadBean value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
  }
}
