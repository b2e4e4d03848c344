/*
 * Maps a DownLoadBean onto the 14-column INSERT OR REPLACE run by DownLoadDaoImpl.insert. bind
 * fills placeholders 1 to 14 in the column order of createQuery: SQL NULL for null strings, 1 or 0
 * for the two flags, and date, version and downState as longs.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

class DownLoadInsertAdapter extends EntityInsertionAdapter<DownLoadBean> {
  final DownLoadDaoImpl dao;

  DownLoadInsertAdapter(DownLoadDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // OR REPLACE deletes any row that conflicts on a unique constraint before writing the new one,
    // so inserting a bean whose key already exists overwrites that row.
    return "INSERT OR REPLACE INTO `download_table`(`id`,`title`,`brief`,`resType`,`cover`,`getWay`,`token`,`buyFlag`,`collectFlag`,`date`,`playUrl`,`version`,`dorveTraPlayId`,`downState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DownLoadBean value) {
    // Each index is tied to a column's position in createQuery; adding or reordering a column
    // means renumbering every bind after it.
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
    // true binds 1 and false binds 0, matching the non-zero test used when the flags are read
    // back.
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
  }
}
