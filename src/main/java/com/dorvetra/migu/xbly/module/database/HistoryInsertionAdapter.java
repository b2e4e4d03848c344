/*
 * Writes a ResourceDetailBean as one row of the history table: createQuery names 32 columns in a
 * fixed order, and bind fills placeholder N with the field for the Nth column. A row that
 * conflicts with an existing one is replaced rather than raising an error, matching the REPLACE
 * strategy of insertHistory. The column names must agree with the ones HistoryLiveData reads back
 * by name, or reads fail on a missing column.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

class HistoryInsertionAdapter extends EntityInsertionAdapter<ResourceDetailBean> {
  final HistoryDaoImpl database;

  HistoryInsertionAdapter(HistoryDaoImpl database, RoomDatabase roomDatabase) {
    super(roomDatabase);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // Placeholder positions are one-based and follow this column list, so a new column has to be
    // added here and bound at the same index in bind; if the 32 names and 32 placeholders stop
    // matching in count, SQLite rejects the statement.
    return "INSERT OR REPLACE INTO `history`(`id`,`title`,`brief`,`remark`,`resType`,`cover`,`authorId`,`authorName`,`authorTitle`,`status`,`groupId`,`onlineTime`,`deleteFlag`,`createTime`,`modifyTime`,`createUser`,`modifyUser`,`tags`,`detailImg`,`getWay`,`clickNum`,`token`,`buyFlag`,`collectFlag`,`accessible`,`seriesFlag`,`inActivity`,`date`,`skiposition`,`playUrl`,`version`,`dorveTraPlayId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ResourceDetailBean value) {
    // Every nullable String field follows the same pattern: null binds SQL NULL, and any other
    // value binds the text as it is.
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
    if (value.getRemark() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getRemark());
    }
    if (value.getResType() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getResType());
    }
    if (value.getCover() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getCover());
    }
    if (value.getAuthorId() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getAuthorId());
    }
    if (value.getAuthorName() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getAuthorName());
    }
    if (value.getAuthorTitle() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getAuthorTitle());
    }
    if (value.getStatus() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getStatus());
    }
    if (value.getGroupId() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getGroupId());
    }
    // Numeric fields are bound directly, and int values are widened to long.
    stmt.bindLong(12, value.getOnlineTime());
    // Booleans are stored as 0 or 1, so a deleted bean binds 1 here; HistoryLiveData turns any
    // nonzero value back into true.
    stmt.bindLong(13, (long) (value.isDeleteFlag() ? 1 : 0));
    stmt.bindLong(14, value.getCreateTime());
    stmt.bindLong(15, value.getModifyTime());
    if (value.getCreateUser() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getCreateUser());
    }
    if (value.getModifyUser() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getModifyUser());
    }
    if (value.getTags() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.getTags());
    }
    if (value.getDetailImg() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getDetailImg());
    }
    if (value.getGetWay() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20,value.getGetWay());
    }
    stmt.bindLong(21, value.getClickNum());
    if (value.getToken() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getToken());
    }
    // Positions 23 to 27 hold five boolean flags in this order: buyFlag, collectFlag, accessible,
    // seriesFlag, inActivity.
    stmt.bindLong(23, (long) (value.isBuyFlag() ? 1 : 0));
    stmt.bindLong(24, (long) (value.isCollectFlag() ? 1 : 0));
    stmt.bindLong(25, (long) (value.isAccessible() ? 1 : 0));
    stmt.bindLong(26, (long) (value.isSeriesFlag() ? 1 : 0));
    stmt.bindLong(27, (long) (value.isInActivity() ? 1 : 0));
    stmt.bindLong(28, value.getDate());
    stmt.bindLong(29, value.getSkiposition());
    if(value.getPlayUrl()==null){
      stmt.bindNull(30);
    }else {
      stmt.bindString(30, value.getPlayUrl());
    }
    stmt.bindLong(31, value.getVersion());
    if(value.getDorveTraPlayId()==null){
      stmt.bindNull(32);
    }else {
      stmt.bindString(32, value.getDorveTraPlayId());
    }
  }
}
