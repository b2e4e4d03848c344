/*
 * Keeps a LiveData holding the download_table row selected by an already bound id query, and
 * refreshes it whenever that table changes. DownLoadDaoImpl.getDownLoad passes in the bound query.
 * While the LiveData is active, ComputableLiveData calls compute on a background executor, and
 * compute delegates to loadDownLoad. The first load registers a DownLoadByIdObserver whose
 * onInvalidated calls invalidate, which schedules the next compute.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

class DownLoadByIdLiveData extends ComputableLiveData {
  final DownLoadDaoImpl dao;

  /**
   * This object owns the pooled query: it is run again on every recompute and is returned to the
   * pool only in finalize.
   */
  final RoomSQLiteQuery query;

  /**
   * Held strongly here because addWeakObserver keeps only a weak reference; without this field the
   * observer could be collected and updates would silently stop.
   */
  private InvalidationTracker.Observer observer;

  DownLoadByIdLiveData(DownLoadDaoImpl dao, RoomSQLiteQuery query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  @Override
  protected Object compute() {
    return loadDownLoad();
  }

  protected DownLoadBean loadDownLoad() {
    // register once so that changes to the table recompute the value
    if (observer == null) {
      observer = new DownLoadByIdObserver(this,"download_table");
      dao.dao.getInvalidationTracker().addWeakObserver(observer);
    }
    // The cursor is closed in finally, so a failing column lookup or read does not leak it.
    final Cursor _cursor = dao.dao.query(query);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so any column
      // renamed or dropped in the table must be changed here too.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBrief = _cursor.getColumnIndexOrThrow("brief");
      final int _cursorIndexOfResType = _cursor.getColumnIndexOrThrow("resType");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfGetWay = _cursor.getColumnIndexOrThrow("getWay");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfBuyFlag = _cursor.getColumnIndexOrThrow("buyFlag");
      final int _cursorIndexOfCollectFlag = _cursor.getColumnIndexOrThrow("collectFlag");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayUrl = _cursor.getColumnIndexOrThrow("playUrl");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfDorveTraPlayId = _cursor.getColumnIndexOrThrow("dorveTraPlayId");
      final int _cursorIndexOfDownState = _cursor.getColumnIndexOrThrow("downState");
      final DownLoadBean _result;
      // Only the first row is read. With no match, for example an unknown or null id, the value is
      // null, so observers must accept a null bean.
      if(_cursor.moveToFirst()) {
        _result = new DownLoadBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpBrief;
        _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
        _result.setBrief(_tmpBrief);
        final String _tmpResType;
        _tmpResType = _cursor.getString(_cursorIndexOfResType);
        _result.setResType(_tmpResType);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _result.setCover(_tmpCover);
        final String _tmpGetWay;
        _tmpGetWay = _cursor.getString(_cursorIndexOfGetWay);
        _result.setGetWay(_tmpGetWay);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final boolean _tmpBuyFlag;
        final int _tmp;
        // Flags are stored as integers and any non-zero value reads as true: 1 or 2 gives true, 0
        // gives false.
        _tmp = _cursor.getInt(_cursorIndexOfBuyFlag);
        _tmpBuyFlag = _tmp != 0;
        _result.setBuyFlag(_tmpBuyFlag);
        final boolean _tmpCollectFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCollectFlag);
        _tmpCollectFlag = _tmp_1 != 0;
        _result.setCollectFlag(_tmpCollectFlag);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpPlayUrl;
        _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
        _result.setPlayUrl(_tmpPlayUrl);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final String _tmpDorveTraPlayId;
        _tmpDorveTraPlayId = _cursor.getString(_cursorIndexOfDorveTraPlayId);
        _result.setDorveTraPlayId(_tmpDorveTraPlayId);
        final int _tmpDownState;
        _tmpDownState = _cursor.getInt(_cursorIndexOfDownState);
        _result.setDownState(_tmpDownState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected void finalize() {
    // Returns the pooled query once this object is garbage-collected, since the query stays bound
    // for the whole life of the LiveData.
    query.release();
  }
}
