/*
 * Updates the history row that has a bean's id and overwrites all 32 columns from the bean's
 * fields. createQuery has 33 placeholders: the first 32 follow the same column order as the insert
 * adapter, and the 33rd is the WHERE key. bind fills them in that order, so both adapters must
 * change together when a column is added.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

class HistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<ResourceDetailBean> {
  final HistoryDaoImpl database;

  HistoryUpdateAdapter(HistoryDaoImpl database, RoomDatabase roomDatabase) {
    super(roomDatabase);
    this.database = database;
  }

  @Override
  public String createQuery() {
    // With UPDATE OR ABORT, a constraint violation aborts this statement, undoes its own changes
    // and raises an error instead of replacing or ignoring rows. A bean whose id matches no row
    // updates nothing and raises nothing.
    return "UPDATE OR ABORT `history` SET `id` = ?,`title` = ?,`brief` = ?,`remark` = ?,`resType` = ?,`cover` = ?,`authorId` = ?,`authorName` = ?,`authorTitle` = ?,`status` = ?,`groupId` = ?,`onlineTime` = ?,`deleteFlag` = ?,`createTime` = ?,`modifyTime` = ?,`createUser` = ?,`modifyUser` = ?,`tags` = ?,`detailImg` = ?,`getWay` = ?,`clickNum` = ?,`token` = ?,`buyFlag` = ?,`collectFlag` = ?,`accessible` = ?,`seriesFlag` = ?,`inActivity` = ?,`date` = ?,`skiposition` = ?,`playUrl` = ?,`version` = ?,`dorveTraPlayId` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ResourceDetailBean value) {
    // Positions 1 to 32 are bound exactly as in HistoryInsertionAdapter: nullable strings as NULL
    // or text, numbers directly, booleans as 0 or 1.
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
    stmt.bindLong(12, value.getOnlineTime());
    // A true deleteFlag binds 1 and false binds 0; the reader maps any nonzero value back to true.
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
    // The five flags buyFlag, collectFlag, accessible, seriesFlag and inActivity take positions 23
    // to 27, in that order.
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
    // version is at 31 and dorveTraPlayId at 32, the last two SET columns before the key.
    stmt.bindLong(31, value.getVersion());
    if(value.getDorveTraPlayId()==null){
      stmt.bindNull(32);
    }else {
      stmt.bindString(32, value.getDorveTraPlayId());
    }
    // The id is bound a second time for the WHERE clause, so position 1 sets id to the same value
    // it is matched on. A null id becomes `id` = NULL, which is never true, so nothing is updated.
    if (value.getId() == null) {
      stmt.bindNull(33);
    } else {
      stmt.bindString(33, value.getId());
    }
  }
}
