/*
 * Implements the download DAO on a RoomDatabase over download_table. The constructor builds one
 * adapter or shared statement per write operation, all bound to the same database. Each write
 * method runs inside begin, setTransactionSuccessful and endTransaction. getDownLoadsByResType
 * queries once and maps the cursor to a list. getDownLoad, getDownState and getAll instead bind a
 * pooled RoomSQLiteQuery and hand it to a ComputableLiveData subclass that reruns it whenever the
 * table is invalidated.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

import java.util.ArrayList;
import java.util.List;

public class DownLoadDaoImpl implements DownloadDao {
  /**
   * Holds the RoomDatabase; the LiveData helper classes reach it as dao.dao to run their queries
   * and register invalidation observers.
   */
  final RoomDatabase dao;

  private final EntityInsertionAdapter insertAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Each shared statement compiles its SQL once and reuses it while free; every acquire below is
   * paired with a release in a finally block, so the statement is handed back even on failure.
   */
  private final SharedSQLiteStatement updateStateStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public DownLoadDaoImpl(RoomDatabase dao) {
    this.dao = dao;
    this.insertAdapter = new DownLoadInsertAdapter(this,dao);
    this.deleteAdapter = new DownLoadDeleteAdapter(this,dao);
    this.updateAdapter = new DownLoadUpdateAdapter(this,dao);
    this.updateStateStatement = new UpdateDownStateStatement(this,dao);
    this.deleteByIdStatement = new DeleteDownLoadByIdStatement(this,dao);
    this.deleteAllStatement = new DeleteAllDownLoadsStatement(this,dao);
  }

  /**
   * OR REPLACE in the adapter's SQL means a bean that breaks a uniqueness constraint overwrites
   * the existing row instead of raising an error.
   */
  @Override
  public void insert(DownLoadBean downLoadBean) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back; the same pattern guards every write method here.
    dao.beginTransaction();
    try {
      insertAdapter.insert(downLoadBean);
      dao.setTransactionSuccessful();
    } finally {
      dao.endTransaction();
    }
  }

  @Override
  public void delete(DownLoadBean downLoadBean) {
    dao.beginTransaction();
    try {
      deleteAdapter.handle(downLoadBean);
      dao.setTransactionSuccessful();
    } finally {
      dao.endTransaction();
    }
  }

  /**
   * Rows are matched by the bean's id. When none matches, nothing changes and no error is raised,
   * while a constraint failure under OR ABORT throws and rolls back.
   */
  @Override
  public void update(DownLoadBean downLoadBean) {
    dao.beginTransaction();
    try {
      updateAdapter.handle(downLoadBean);
      dao.setTransactionSuccessful();
    } finally {
      dao.endTransaction();
    }
  }

  @Override
  public void updateDownState(String id, int downState) {
    final SupportSQLiteStatement stmt = updateStateStatement.acquire();
    dao.beginTransaction();
    try {
      // Indices follow the placeholder order in UpdateDownStateStatement: downState first, then
      // id; they are 1-based.
      int _argIndex = 1;
      stmt.bindLong(_argIndex, downState);
      _argIndex = 2;
      // A null id binds SQL NULL, and id = NULL is never true, so the update then touches no rows.
      if (id == null) {
        stmt.bindNull(_argIndex);
      } else {
        stmt.bindString(_argIndex, id);
      }
      stmt.executeUpdateDelete();
      dao.setTransactionSuccessful();
    } finally {
      dao.endTransaction();
      updateStateStatement.release(stmt);
    }
  }

  @Override
  public void deleteById(String id) {
    // Acquired before the transaction begins and released after it ends, so the finally block
    // returns it even when executeUpdateDelete throws.
    final SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
    dao.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        stmt.bindNull(_argIndex);
      } else {
        stmt.bindString(_argIndex, id);
      }
      stmt.executeUpdateDelete();
      dao.setTransactionSuccessful();
    } finally {
      dao.endTransaction();
      deleteByIdStatement.release(stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    dao.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      dao.setTransactionSuccessful();
    } finally {
      dao.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  /**
   * The query is not released here; DownLoadByIdLiveData takes ownership, reruns it on each table
   * change and releases it in finalize.
   */
  @Override
  public LiveData<DownLoadBean> getDownLoad(String id) {
    final String _sql = "SELECT * FROM download_table WHERE id = ?";
    // Takes a pooled query sized for one argument, bound at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new DownLoadByIdLiveData(this,_statement).getLiveData();
  }

  /**
   * Queries once on the calling thread rather than returning LiveData, and keeps only rows whose
   * downState is 4, newest date first; with no match it returns an empty list, not null.
   */
  @Override
  public List<DownLoadBean> getDownLoadsByResType(String resType) {
    final String _sql = "SELECT * FROM download_table WHERE resType = ? AND downState = 4  ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resType);
    }
    final Cursor _cursor = dao.query(_statement);
    try {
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
      // Sized from the cursor count so the list need not grow while filling; for zero rows the
      // loop never runs.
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
        _tmp = _cursor.getInt(_cursorIndexOfBuyFlag);
        _tmpBuyFlag = _tmp != 0;
        _item.setBuyFlag(_tmpBuyFlag);
        final boolean _tmpCollectFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCollectFlag);
        _tmpCollectFlag = _tmp_1 != 0;
        _item.setCollectFlag(_tmpCollectFlag);
        final long _tmpDate;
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
      // This method owns its query, so it releases it as soon as the cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits one row's downState; the value is null both when no row matches and when the column
   * holds NULL.
   */
  @Override
  public LiveData<Integer> getDownState(String id) {
    final String _sql = "SELECT downState FROM download_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new DownStateLiveData(this,_statement).getLiveData();
  }

  @Override
  public LiveData<List<DownLoadBean>> getAll() {
    final String _sql = "SELECT * FROM download_table ORDER BY date DESC";
    // Zero arguments, since this SQL has no placeholders; DownLoadListLiveData owns and later
    // releases the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DownLoadListLiveData(this,_statement).getLiveData();
  }
}
