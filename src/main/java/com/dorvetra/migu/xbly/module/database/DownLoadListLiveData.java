/*
 * Keeps a LiveData holding the rows returned by its query and rebuilds the list whenever
 * download_table changes. DownLoadDaoImpl.getAll supplies a query for every row, newest date
 * first. ComputableLiveData runs compute off the main thread. On the first run, loadList registers
 * a DownLoadListObserver, and each later invalidation triggers another full read into a new list.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

import java.util.ArrayList;
import java.util.List;

class DownLoadListLiveData extends ComputableLiveData {
  final DownLoadDaoImpl dao;

  /**
   * Owned here and reused on every recompute; it goes back to the pool only from finalize, so
   * callers must not release it.
   */
  final RoomSQLiteQuery query;

  /**
   * The tracker keeps this observer only weakly, so this field is what keeps it alive as long as
   * the LiveData.
   */
  private InvalidationTracker.Observer observer;

  DownLoadListLiveData(DownLoadDaoImpl dao, RoomSQLiteQuery query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  @Override
  protected Object compute() {
    return loadList();
  }

  protected List<DownLoadBean> loadList() {
    // register once so that changes to the table recompute the value
    if (observer == null) {
      observer = new DownLoadListObserver(this,"download_table");
      dao.dao.getInvalidationTracker().addWeakObserver(observer);
    }
    // Reads the whole result again on each recompute instead of patching the previous list, so
    // observers receive a fresh list each time.
    final Cursor _cursor = dao.dao.query(query);
    try {
      // These lookups throw IllegalArgumentException when a named column is missing, so the table
      // schema and these names must change together.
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
      // Capacity comes from getCount; an empty table yields an empty list, never null, unlike the
      // single-row LiveData.
      final List<DownLoadBean> _result = new ArrayList<DownLoadBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownLoadBean _item;
        _item = new DownLoadBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpBrief;
        _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
        _item.setBrief(_tmpBrief);
        final String _tmpResType;
        _tmpResType = _cursor.getString(_cursorIndexOfResType);
        _item.setResType(_tmpResType);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpGetWay;
        _tmpGetWay = _cursor.getString(_cursorIndexOfGetWay);
        _item.setGetWay(_tmpGetWay);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final boolean _tmpBuyFlag;
        final int _tmp;
        // Integer flags map to booleans by a non-zero test: a stored 0 gives false, 1 gives true.
        _tmp = _cursor.getInt(_cursorIndexOfBuyFlag);
        _tmpBuyFlag = _tmp != 0;
        _item.setBuyFlag(_tmpBuyFlag);
        final boolean _tmpCollectFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCollectFlag);
        _tmpCollectFlag = _tmp_1 != 0;
        _item.setCollectFlag(_tmpCollectFlag);
        final long _tmpDate;
        // date is read with getLong, so it keeps the full 64-bit value the adapters bind.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpPlayUrl;
        _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
        _item.setPlayUrl(_tmpPlayUrl);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final String _tmpDorveTraPlayId;
        _tmpDorveTraPlayId = _cursor.getString(_cursorIndexOfDorveTraPlayId);
        _item.setDorveTraPlayId(_tmpDorveTraPlayId);
        final int _tmpDownState;
        _tmpDownState = _cursor.getInt(_cursorIndexOfDownState);
        _item.setDownState(_tmpDownState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the query itself is released in finalize.
      _cursor.close();
    }
  }

  @Override
  protected void finalize() {
    // Runs when the garbage collector reclaims this object, returning the query that stayed bound
    // throughout the LiveData's life.
    query.release();
  }
}
