/*
 * Runs a history SELECT, maps every cursor row to a ResourceDetailBean and exposes the list as
 * LiveData that is recomputed when the history table changes. ComputableLiveData calls compute on
 * its background executor. The first run registers a HistoryTableObserver with Room's invalidation
 * tracker. After writes to history, that observer calls invalidate on this object, and invalidate
 * schedules another compute.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.List;

class HistoryLiveData extends ComputableLiveData<List<ResourceDetailBean>> {
  /**
   * Gives access to the field db, whose invalidation tracker and query method drive each compute.
   */
  final HistoryDaoImpl database;
  /**
   * This query must select every column read below by name; if the result lacks any of them,
   * compute throws.
   */
  final RoomSQLiteQuery query;

  /**
   * The tracker keeps only a weak reference to the observer, so this field is what keeps it
   * reachable for as long as this LiveData lives.
   */
  private InvalidationTracker.Observer observer;

  HistoryLiveData(HistoryDaoImpl database, RoomSQLiteQuery query) {
    super();
    this.database = database;
    this.query = query;
  }

  @Override
  protected List<ResourceDetailBean> compute() {
    return queryHistory();
  }

  protected List<ResourceDetailBean> queryHistory() {
    // Registration happens once, on the first compute, because the field stays set afterwards. It
    // comes before the query, so a write that lands during this read still triggers a later
    // refresh.
    if (this.observer == null) {
      this.observer = new HistoryTableObserver(this, "history");
      database.db.getInvalidationTracker().addWeakObserver(observer);
    }
    // db.query runs the prepared RoomSQLiteQuery with its bound arguments and returns a cursor
    // that this method owns and must close.
    Cursor cursor = database.db.query(query);

    try {
      // Column positions are looked up by name once, before the loop, so the column order in the
      // SELECT does not matter; a missing column throws IllegalArgumentException.
      int idColumn = cursor.getColumnIndexOrThrow("id");
      int titleColumn = cursor.getColumnIndexOrThrow("title");
      int briefColumn = cursor.getColumnIndexOrThrow("brief");
      int remarkColumn = cursor.getColumnIndexOrThrow("remark");
      int resTypeColumn = cursor.getColumnIndexOrThrow("resType");
      int coverColumn = cursor.getColumnIndexOrThrow("cover");
      int authorIdColumn = cursor.getColumnIndexOrThrow("authorId");
      int authorNameColumn = cursor.getColumnIndexOrThrow("authorName");
      int authorTitleColumn = cursor.getColumnIndexOrThrow("authorTitle");
      int statusColumn = cursor.getColumnIndexOrThrow("status");
      int groupIdColumn = cursor.getColumnIndexOrThrow("groupId");
      int onlineTimeColumn = cursor.getColumnIndexOrThrow("onlineTime");
      int deleteFlagColumn = cursor.getColumnIndexOrThrow("deleteFlag");
      int createTimeColumn = cursor.getColumnIndexOrThrow("createTime");
      int modifyTimeColumn = cursor.getColumnIndexOrThrow("modifyTime");
      int createUserColumn = cursor.getColumnIndexOrThrow("createUser");
      int modifyUserColumn = cursor.getColumnIndexOrThrow("modifyUser");
      int tagsColumn = cursor.getColumnIndexOrThrow("tags");
      int detailImgColumn = cursor.getColumnIndexOrThrow("detailImg");
      int getWayColumn = cursor.getColumnIndexOrThrow("getWay");
      int clickNumColumn = cursor.getColumnIndexOrThrow("clickNum");
      int tokenColumn = cursor.getColumnIndexOrThrow("token");
      int buyFlagColumn = cursor.getColumnIndexOrThrow("buyFlag");
      int collectFlagColumn = cursor.getColumnIndexOrThrow("collectFlag");
      int accessibleColumn = cursor.getColumnIndexOrThrow("accessible");
      int seriesFlagColumn = cursor.getColumnIndexOrThrow("seriesFlag");
      int inActivityColumn = cursor.getColumnIndexOrThrow("inActivity");
      int dateColumn = cursor.getColumnIndexOrThrow("date");
      int skipPositionColumn = cursor.getColumnIndexOrThrow("skiposition");
      int playUrlColumn = cursor.getColumnIndexOrThrow("playUrl");
      int versionColumn = cursor.getColumnIndexOrThrow("version");
      int dorveTraPlayIdColumn = cursor.getColumnIndexOrThrow("dorveTraPlayId");

      // The row count presizes the list; an empty result gives an empty list, never null.
      int _item = cursor.getCount();
      List<ResourceDetailBean> _result = new ArrayList(_item);

      // moveToNext starts before the first row and returns false after the last, so the loop
      // visits each row exactly once.
      while(cursor.moveToNext()) {
        // Each row gets a new bean, so the entries in the returned list share no state.
        ResourceDetailBean _item1 = new ResourceDetailBean();
        String tmpId;
        tmpId = cursor.getString(idColumn);
        _item1.setId(tmpId);
        String tmpTitle;
        tmpTitle = cursor.getString(titleColumn);
        _item1.setTitle(tmpTitle);
        String tmpBrief;
        tmpBrief = cursor.getString(briefColumn);
        _item1.setBrief(tmpBrief);
        String tmpRemark;
        tmpRemark = cursor.getString(remarkColumn);
        _item1.setRemark(tmpRemark);
        String tmpResType;
        tmpResType = cursor.getString(resTypeColumn);
        _item1.setResType(tmpResType);
        String tmpCover;
        tmpCover = cursor.getString(coverColumn);
        _item1.setCover(tmpCover);
        String tmpAuthorId;
        tmpAuthorId = cursor.getString(authorIdColumn);
        _item1.setAuthorId(tmpAuthorId);
        String tmpAuthorName;
        tmpAuthorName = cursor.getString(authorNameColumn);
        _item1.setAuthorName(tmpAuthorName);
        String tmpAuthorTitle;
        tmpAuthorTitle = cursor.getString(authorTitleColumn);
        _item1.setAuthorTitle(tmpAuthorTitle);
        String tmpStatus;
        tmpStatus = cursor.getString(statusColumn);
        _item1.setStatus(tmpStatus);
        String tmpGroupId;
        tmpGroupId = cursor.getString(groupIdColumn);
        _item1.setGroupId(tmpGroupId);
        long tmpOnlineTime;
        tmpOnlineTime = cursor.getLong(onlineTimeColumn);
        _item1.setOnlineTime(tmpOnlineTime);
        boolean tmpDeleteFlag;
        // Flags are stored as 0 or 1, and the != 0 test makes any nonzero integer true: 1 becomes
        // true and 0 becomes false.
        tmpDeleteFlag = cursor.getInt(deleteFlagColumn) != 0;
        _item1.setDeleteFlag(tmpDeleteFlag);
        long tmpCreateTime;
        tmpCreateTime = cursor.getLong(createTimeColumn);
        _item1.setCreateTime(tmpCreateTime);
        long tmpModifyTime;
        tmpModifyTime = cursor.getLong(modifyTimeColumn);
        _item1.setModifyTime(tmpModifyTime);
        String tmpCreateUser;
        tmpCreateUser = cursor.getString(createUserColumn);
        _item1.setCreateUser(tmpCreateUser);
        String tmpModifyUser;
        tmpModifyUser = cursor.getString(modifyUserColumn);
        _item1.setModifyUser(tmpModifyUser);
        String tmpTags;
        tmpTags = cursor.getString(tagsColumn);
        _item1.setTags(tmpTags);
        String tmpDetailImg;
        tmpDetailImg = cursor.getString(detailImgColumn);
        _item1.setDetailImg(tmpDetailImg);
        String tmpGetWay;
        tmpGetWay = cursor.getString(getWayColumn);
        _item1.setGetWay(tmpGetWay);
        int tmpClickNum;
        tmpClickNum = cursor.getInt(clickNumColumn);
        _item1.setClickNum(tmpClickNum);
        String tmpToken;
        tmpToken = cursor.getString(tokenColumn);
        _item1.setToken(tmpToken);
        boolean tmpBuyFlag;
        tmpBuyFlag = cursor.getInt(buyFlagColumn) != 0;
        _item1.setBuyFlag(tmpBuyFlag);
        boolean tmpCollectFlag;
        tmpCollectFlag = cursor.getInt(collectFlagColumn) != 0;
        _item1.setCollectFlag(tmpCollectFlag);
        boolean tmpAccessible;
        tmpAccessible = cursor.getInt(accessibleColumn) != 0;
        _item1.setAccessible(tmpAccessible);
        boolean tmpSeriesFlag;
        tmpSeriesFlag = cursor.getInt(seriesFlagColumn) != 0;
        _item1.setSeriesFlag(tmpSeriesFlag);
        boolean tmpInActivity;
        tmpInActivity = cursor.getInt(inActivityColumn) != 0;
        _item1.setInActivity(tmpInActivity);
        long tmpDate;
        tmpDate = cursor.getLong(dateColumn);
        _item1.setDate(tmpDate);
        int tmpSkipPosition;
        tmpSkipPosition = cursor.getInt(skipPositionColumn);
        _item1.setSkiposition(tmpSkipPosition);
        String tmpPlayUrl;
        tmpPlayUrl = cursor.getString(playUrlColumn);
        _item1.setPlayUrl(tmpPlayUrl);
        int tmpVersion;
        tmpVersion = cursor.getInt(versionColumn);
        _item1.setVersion(tmpVersion);
        String tmpDorveTraPlayId;
        tmpDorveTraPlayId = cursor.getString(dorveTraPlayIdColumn);
        _item1.setDorveTraPlayId(tmpDorveTraPlayId);
        _result.add(_item1);
      }

      return _result;
    } finally {
      cursor.close();
    }
  }

  @Override
  protected void finalize() {
    query.release();
  }

}
