/*
 * Supplies the full-row UPDATE behind DownLoadDaoImpl.update. bind writes all 14 columns from the
 * bean into placeholders 1 to 14, then binds the id again at 15 for the WHERE clause. As a result,
 * id is rewritten with its own value and the row keeps its key. Null strings bind NULL and the two
 * flags bind 1 or 0.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

class DownLoadUpdateAdapter extends EntityDeletionOrUpdateAdapter<DownLoadBean> {
  final DownLoadDaoImpl dao;

  DownLoadUpdateAdapter(DownLoadDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a constraint violation abort this statement with an exception; inside
    // DownLoadDaoImpl.update that exception skips setTransactionSuccessful, so the transaction
    // rolls back.
    return "UPDATE OR ABORT `download_table` SET `id` = ?,`title` = ?,`brief` = ?,`resType` = ?,`cover` = ?,`getWay` = ?,`token` = ?,`buyFlag` = ?,`collectFlag` = ?,`date` = ?,`playUrl` = ?,`version` = ?,`dorveTraPlayId` = ?,`downState` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DownLoadBean value) {
    // Indices 1 to 14 follow the SET list in createQuery; inserting a column means shifting every
    // later index, including the WHERE id at 15.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getBrief() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getBrief());
    }
    if (value.getResType() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getResType());
    }
    if (value.getCover() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getCover());
    }
    if (value.getGetWay() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getGetWay());
    }
    if (value.getToken() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getToken());
    }
    final int _tmp;
    _tmp = value.isBuyFlag() ? 1 : 0;
    stmt.bindLong(8, _tmp);
    final int _tmp_1;
    _tmp_1 = value.isCollectFlag() ? 1 : 0;
    stmt.bindLong(9, _tmp_1);
    stmt.bindLong(10, value.getDate());
    if (value.getPlayUrl() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getPlayUrl());
    }
    stmt.bindLong(12, value.getVersion());
    if (value.getDorveTraPlayId() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getDorveTraPlayId());
    }
    stmt.bindLong(14, value.getDownState());
    // WHERE clause: the row to update is matched by its id
    if (value.getId() == null) {
      // With a null id the WHERE reads id = NULL, which is never true, so the bean updates no row.
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getId());
    }
  }
}
