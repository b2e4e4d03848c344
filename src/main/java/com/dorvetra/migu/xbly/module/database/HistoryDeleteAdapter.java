/*
 * Deletes the one history row whose id matches a ResourceDetailBean; Room compiles createQuery
 * once and calls bind for each entity before executing it.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

class HistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<ResourceDetailBean> {
  final HistoryDaoImpl database;

  HistoryDeleteAdapter(HistoryDaoImpl database, RoomDatabase roomDatabase) {
    super(roomDatabase);
    this.database = database;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `history` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ResourceDetailBean value) {
    // A null id binds NULL, and because `id` = NULL is never true in SQL, such a bean deletes
    // nothing.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
  }
}
