/*
 * Reads and writes rows of the history table as ResourceDetailBean objects through a Room
 * database, implementing ResourceHistoryDao. Single-row writes go through adapter and
 * shared-statement objects built once in the constructor. Reads acquire a RoomSQLiteQuery, bind
 * its arguments, and copy each cursor row column by column into a new bean. Every write runs
 * inside its own transaction that commits only after setTransactionSuccessful, so an exception
 * rolls it back. Methods that take a list of types or ids build their IN clause at call time, with
 * one placeholder per element.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method except the constructor overrides ResourceHistoryDao, so the column names and SQL
 * text here must match the history table's real schema, or cursor lookups throw at run time.
 */
public class HistoryDaoImpl implements ResourceHistoryDao {
  /**
   * The database that every statement and query runs against. It is not private, and the helper
   * objects built in the constructor receive this DAO as well as the database.
   */
  final RoomDatabase db;

  /**
   * Adapter used by insertHistory. Room's EntityInsertionAdapter binds one bean into its compiled
   * insert statement and executes it, reusing that statement between calls.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Adapter used by updateHistory. Each call to handle binds the given bean and executes one
   * update, reusing the compiled statement across calls.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Adapter used by deleteHistory, with the same bind-and-execute-per-call behaviour as the update
   * adapter.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Reusable compiled statement for updateCollectFlag. It must be acquired before binding and
   * released afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement updateCollectFlagStatement;

  /**
   * Reusable compiled statement for deleteAllHistory. It takes no arguments.
   */
  private final SharedSQLiteStatement clearStatement;

  /**
   * Builds each adapter and shared statement once, so the write methods only bind and execute.
   * Each helper is given this DAO and the same database.
   */
  public HistoryDaoImpl(RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new HistoryInsertionAdapter(this, db);
    this.updateAdapter = new HistoryUpdateAdapter(this, db);
    this.deleteAdapter = new HistoryDeleteAdapter(this, db);
    this.updateCollectFlagStatement = new HistoryCollectFlagStatement(this, db);
    this.clearStatement = new HistoryDeleteAllStatement(this, db);
  }

  /**
   * Inserts one bean inside a transaction. If insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls the insert back. How a duplicate id is treated depends on the insert
   * SQL of HistoryInsertionAdapter, not on this method.
   */
  @Override
  public void insertHistory(ResourceDetailBean resHistoryBean) {
    // beginTransaction must come before the write, and endTransaction must follow it in finally
    // even when the write fails, or the transaction is never closed.
    db.beginTransaction();
    try {
      insertAdapter.insert(resHistoryBean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Updates through the update adapter in its own transaction. The row count that handle returns
   * is ignored, so the caller cannot tell whether any row matched.
   */
  @Override
  public void updateHistory(ResourceDetailBean resHistoryBean) {
    db.beginTransaction();
    try {
      updateAdapter.handle(resHistoryBean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Deletes through the delete adapter in its own transaction. As with the update, the
   * affected-row count is discarded, so deleting a bean that is not stored is a silent no-op.
   */
  @Override
  public void deleteHistory(ResourceDetailBean resHistoryBean) {
    db.beginTransaction();
    try {
      deleteAdapter.handle(resHistoryBean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Sets the collect flag on one row. The flag is bound as 1 or 0 to argument 1 and the id to
   * argument 2, and that order must match the placeholder order in the shared statement's SQL.
   * Example: updateCollectFlag(x, true) binds 1L at index 1, then x at index 2.
   */
  @Override
  public void updateCollectFlag(String id, boolean collect) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is handed back even if binding or execution throws. A released
    // statement can be reused by a later call, which is why both arguments are rebound every time.
    final SupportSQLiteStatement _stmt = updateCollectFlagStatement.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // SQLite has no boolean type, so the flag is stored as the integer 1 or 0. The read methods
      // turn any nonzero value back into true.
      _stmt.bindLong(_argIndex, collect ? 1L : 0L);
      _argIndex = 2;
      // A null id is bound as SQL NULL through bindNull, because bindString does not accept null.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // The affected-row count from executeUpdateDelete is ignored, so an id that matches no row
      // leaves the table unchanged without any error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateCollectFlagStatement.release(_stmt);
    }
  }

  /**
   * Runs the shared clear statement in a transaction. It binds nothing, so it can execute straight
   * after acquire, and it is released in finally like the flag statement.
   */
  @Override
  public void deleteAllHistory() {
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  /**
   * Looks up one history row by id and copies it into a new bean, or returns null when no row
   * matches. A null id is bound as SQL NULL, and because id = NULL is never true in SQL, that call
   * always returns null.
   */
  @Override
  public ResourceDetailBean getHistoryById(String id) {
    final String _sql = "SELECT * FROM history WHERE id = ?";
    // Takes a pooled query object sized for one argument. It must be released once the cursor is
    // closed so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Runs synchronously on the calling thread. RoomDatabase.query checks that this is not the
    // main thread unless the database was built to allow main-thread queries.
    final Cursor _cursor = db.query(_statement);
    try {
      // Each column index is looked up by name once, before any row is read, so the table's column
      // order does not matter. getColumnIndexOrThrow throws IllegalArgumentException if a column
      // is missing, for example after the schema changes without this code changing too.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBrief = _cursor.getColumnIndexOrThrow("brief");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfResType = _cursor.getColumnIndexOrThrow("resType");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("authorId");
      final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
      final int _cursorIndexOfAuthorTitle = _cursor.getColumnIndexOrThrow("authorTitle");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOnlineTime = _cursor.getColumnIndexOrThrow("onlineTime");
      final int _cursorIndexOfDeleteFlag = _cursor.getColumnIndexOrThrow("deleteFlag");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
      final int _cursorIndexOfCreateUser = _cursor.getColumnIndexOrThrow("createUser");
      final int _cursorIndexOfModifyUser = _cursor.getColumnIndexOrThrow("modifyUser");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfDetailImg = _cursor.getColumnIndexOrThrow("detailImg");
      final int _cursorIndexOfGetWay = _cursor.getColumnIndexOrThrow("getWay");
      final int _cursorIndexOfClickNum = _cursor.getColumnIndexOrThrow("clickNum");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfBuyFlag = _cursor.getColumnIndexOrThrow("buyFlag");
      final int _cursorIndexOfCollectFlag = _cursor.getColumnIndexOrThrow("collectFlag");
      final int _cursorIndexOfAccessible = _cursor.getColumnIndexOrThrow("accessible");
      final int _cursorIndexOfSeriesFlag = _cursor.getColumnIndexOrThrow("seriesFlag");
      final int _cursorIndexOfInActivity = _cursor.getColumnIndexOrThrow("inActivity");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSkiposition = _cursor.getColumnIndexOrThrow("skiposition");
      final int _cursorIndexOfPlayUrl = _cursor.getColumnIndexOrThrow("playUrl");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfDorveTraPlayId = _cursor.getColumnIndexOrThrow("dorveTraPlayId");
      final ResourceDetailBean _result;
      // Only the first row is read. If several rows shared the id, which one comes first is not
      // defined, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new ResourceDetailBean();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setBrief(_cursor.getString(_cursorIndexOfBrief));
        _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _result.setResType(_cursor.getString(_cursorIndexOfResType));
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        _result.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
        _result.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
        _result.setAuthorTitle(_cursor.getString(_cursorIndexOfAuthorTitle));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        // On Android's SQLite cursors, getLong and getInt return 0 for a NULL column, so a missing
        // time or count looks the same as zero.
        _result.setOnlineTime(_cursor.getLong(_cursorIndexOfOnlineTime));
        final int _tmp;
        // Boolean fields are stored as integers. Any nonzero value reads as true, and 0 or NULL
        // reads as false; for example, a stored 2 gives true.
        _tmp = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _result.setDeleteFlag(_tmp != 0);
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
        _result.setCreateUser(_cursor.getString(_cursorIndexOfCreateUser));
        _result.setModifyUser(_cursor.getString(_cursorIndexOfModifyUser));
        _result.setTags(_cursor.getString(_cursorIndexOfTags));
        _result.setDetailImg(_cursor.getString(_cursorIndexOfDetailImg));
        _result.setGetWay(_cursor.getString(_cursorIndexOfGetWay));
        _result.setClickNum(_cursor.getInt(_cursorIndexOfClickNum));
        _result.setToken(_cursor.getString(_cursorIndexOfToken));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBuyFlag);
        _result.setBuyFlag(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCollectFlag);
        _result.setCollectFlag(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAccessible);
        _result.setAccessible(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesFlag);
        _result.setSeriesFlag(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfInActivity);
        _result.setInActivity(_tmp_5 != 0);
        _result.setDate(_cursor.getLong(_cursorIndexOfDate));
        _result.setSkiposition(_cursor.getInt(_cursorIndexOfSkiposition));
        _result.setPlayUrl(_cursor.getString(_cursorIndexOfPlayUrl));
        _result.setVersion(_cursor.getInt(_cursorIndexOfVersion));
        _result.setDorveTraPlayId(_cursor.getString(_cursorIndexOfDorveTraPlayId));
      } else {
        // When no row matches, the result is null rather than an empty bean, so callers must check
        // for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both happen even
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData for one row by id, built by HistoryByIdLiveData from this DAO and the id. No
   * query runs in this method itself.
   */
  @Override
  public LiveData<ResourceDetailBean> getCollectLiveData(String id) {
    return new HistoryByIdLiveData(this, id).getLiveData();
  }

  /**
   * Returns at most limit rows, newest date first. LIMIT 0,? means skip 0 rows and take limit
   * rows, so limit 5 with 12 stored rows yields the 5 rows with the largest date values. In SQLite
   * a negative limit means no upper bound, and limit 0 yields an empty list.
   */
  @Override
  public List<ResourceDetailBean> getRecentHistory(int limit) {
    final String _sql = "SELECT * FROM history ORDER BY date DESC LIMIT 0,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limit is bound as a number rather than spliced into the SQL text, so the same SQL string
    // serves any limit.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBrief = _cursor.getColumnIndexOrThrow("brief");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfResType = _cursor.getColumnIndexOrThrow("resType");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("authorId");
      final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
      final int _cursorIndexOfAuthorTitle = _cursor.getColumnIndexOrThrow("authorTitle");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOnlineTime = _cursor.getColumnIndexOrThrow("onlineTime");
      final int _cursorIndexOfDeleteFlag = _cursor.getColumnIndexOrThrow("deleteFlag");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
      final int _cursorIndexOfCreateUser = _cursor.getColumnIndexOrThrow("createUser");
      final int _cursorIndexOfModifyUser = _cursor.getColumnIndexOrThrow("modifyUser");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfDetailImg = _cursor.getColumnIndexOrThrow("detailImg");
      final int _cursorIndexOfGetWay = _cursor.getColumnIndexOrThrow("getWay");
      final int _cursorIndexOfClickNum = _cursor.getColumnIndexOrThrow("clickNum");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfBuyFlag = _cursor.getColumnIndexOrThrow("buyFlag");
      final int _cursorIndexOfCollectFlag = _cursor.getColumnIndexOrThrow("collectFlag");
      final int _cursorIndexOfAccessible = _cursor.getColumnIndexOrThrow("accessible");
      final int _cursorIndexOfSeriesFlag = _cursor.getColumnIndexOrThrow("seriesFlag");
      final int _cursorIndexOfInActivity = _cursor.getColumnIndexOrThrow("inActivity");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSkiposition = _cursor.getColumnIndexOrThrow("skiposition");
      final int _cursorIndexOfPlayUrl = _cursor.getColumnIndexOrThrow("playUrl");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfDorveTraPlayId = _cursor.getColumnIndexOrThrow("dorveTraPlayId");
      // The list is presized to the cursor's row count. An empty result returns an empty list,
      // never null.
      final List<ResourceDetailBean> _result = new ArrayList<ResourceDetailBean>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final ResourceDetailBean _item;
        _item = new ResourceDetailBean();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setBrief(_cursor.getString(_cursorIndexOfBrief));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _item.setResType(_cursor.getString(_cursorIndexOfResType));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
        _item.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
        _item.setAuthorTitle(_cursor.getString(_cursorIndexOfAuthorTitle));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setOnlineTime(_cursor.getLong(_cursorIndexOfOnlineTime));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _item.setDeleteFlag(_tmp != 0);
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
        _item.setCreateUser(_cursor.getString(_cursorIndexOfCreateUser));
        _item.setModifyUser(_cursor.getString(_cursorIndexOfModifyUser));
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setDetailImg(_cursor.getString(_cursorIndexOfDetailImg));
        _item.setGetWay(_cursor.getString(_cursorIndexOfGetWay));
        _item.setClickNum(_cursor.getInt(_cursorIndexOfClickNum));
        _item.setToken(_cursor.getString(_cursorIndexOfToken));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBuyFlag);
        _item.setBuyFlag(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCollectFlag);
        _item.setCollectFlag(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAccessible);
        _item.setAccessible(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesFlag);
        _item.setSeriesFlag(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfInActivity);
        _item.setInActivity(_tmp_5 != 0);
        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
        _item.setSkiposition(_cursor.getInt(_cursorIndexOfSkiposition));
        _item.setPlayUrl(_cursor.getString(_cursorIndexOfPlayUrl));
        _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
        _item.setDorveTraPlayId(_cursor.getString(_cursorIndexOfDorveTraPlayId));
        // Each row becomes a fresh bean, so the returned beans share no state with each other or
        // with the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData over the whole table, newest date first. The query object is acquired here
   * with zero arguments and handed to HistoryLiveData together with this DAO; unlike the
   * synchronous reads, it is not released in this method.
   */
  @Override
  public LiveData<List<ResourceDetailBean>> getAllHistory() {
    final String _sql = "SELECT * FROM history ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new HistoryLiveData(this, _statement).getLiveData();
  }

  /**
   * Returns every row whose resType equals one of the given strings, newest date first. The IN
   * list gets one placeholder per element, so the SQL text changes with the list size. Example:
   * three types build WHERE resType IN (?,?,?) and are bound to arguments 1 to 3.
   */
  @Override
  public List<ResourceDetailBean> getHistoryByResTypes(List<String> type) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM history WHERE resType IN (");
    // type must not be null, since size is called on it directly. An empty list appends no
    // placeholders, giving IN () and zero arguments.
    final int _inputSize = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Duplicate types in the list add duplicate placeholders but cannot duplicate rows, because IN
    // only tests membership.
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count is the fixed arguments (none here) plus one per list element. It also
    // selects the size of the pooled query object.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : type) {
      // A null element is bound as SQL NULL. Since resType = NULL is never true, it matches no
      // row, but it still fills its placeholder slot.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // argIndex advances once per element, so each string lands on its own 1-based placeholder in
      // list order.
      _argIndex++;
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBrief = _cursor.getColumnIndexOrThrow("brief");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfResType = _cursor.getColumnIndexOrThrow("resType");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("authorId");
      final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
      final int _cursorIndexOfAuthorTitle = _cursor.getColumnIndexOrThrow("authorTitle");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOnlineTime = _cursor.getColumnIndexOrThrow("onlineTime");
      final int _cursorIndexOfDeleteFlag = _cursor.getColumnIndexOrThrow("deleteFlag");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
      final int _cursorIndexOfCreateUser = _cursor.getColumnIndexOrThrow("createUser");
      final int _cursorIndexOfModifyUser = _cursor.getColumnIndexOrThrow("modifyUser");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfDetailImg = _cursor.getColumnIndexOrThrow("detailImg");
      final int _cursorIndexOfGetWay = _cursor.getColumnIndexOrThrow("getWay");
      final int _cursorIndexOfClickNum = _cursor.getColumnIndexOrThrow("clickNum");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfBuyFlag = _cursor.getColumnIndexOrThrow("buyFlag");
      final int _cursorIndexOfCollectFlag = _cursor.getColumnIndexOrThrow("collectFlag");
      final int _cursorIndexOfAccessible = _cursor.getColumnIndexOrThrow("accessible");
      final int _cursorIndexOfSeriesFlag = _cursor.getColumnIndexOrThrow("seriesFlag");
      final int _cursorIndexOfInActivity = _cursor.getColumnIndexOrThrow("inActivity");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSkiposition = _cursor.getColumnIndexOrThrow("skiposition");
      final int _cursorIndexOfPlayUrl = _cursor.getColumnIndexOrThrow("playUrl");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfDorveTraPlayId = _cursor.getColumnIndexOrThrow("dorveTraPlayId");
      final List<ResourceDetailBean> _result = new ArrayList<ResourceDetailBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceDetailBean _item_1;
        _item_1 = new ResourceDetailBean();
        _item_1.setId(_cursor.getString(_cursorIndexOfId));
        _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item_1.setBrief(_cursor.getString(_cursorIndexOfBrief));
        _item_1.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _item_1.setResType(_cursor.getString(_cursorIndexOfResType));
        _item_1.setCover(_cursor.getString(_cursorIndexOfCover));
        _item_1.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
        _item_1.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
        _item_1.setAuthorTitle(_cursor.getString(_cursorIndexOfAuthorTitle));
        _item_1.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item_1.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item_1.setOnlineTime(_cursor.getLong(_cursorIndexOfOnlineTime));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _item_1.setDeleteFlag(_tmp != 0);
        _item_1.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item_1.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
        _item_1.setCreateUser(_cursor.getString(_cursorIndexOfCreateUser));
        _item_1.setModifyUser(_cursor.getString(_cursorIndexOfModifyUser));
        _item_1.setTags(_cursor.getString(_cursorIndexOfTags));
        _item_1.setDetailImg(_cursor.getString(_cursorIndexOfDetailImg));
        _item_1.setGetWay(_cursor.getString(_cursorIndexOfGetWay));
        _item_1.setClickNum(_cursor.getInt(_cursorIndexOfClickNum));
        _item_1.setToken(_cursor.getString(_cursorIndexOfToken));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBuyFlag);
        _item_1.setBuyFlag(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCollectFlag);
        _item_1.setCollectFlag(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAccessible);
        _item_1.setAccessible(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesFlag);
        _item_1.setSeriesFlag(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfInActivity);
        _item_1.setInActivity(_tmp_5 != 0);
        _item_1.setDate(_cursor.getLong(_cursorIndexOfDate));
        _item_1.setSkiposition(_cursor.getInt(_cursorIndexOfSkiposition));
        _item_1.setPlayUrl(_cursor.getString(_cursorIndexOfPlayUrl));
        _item_1.setVersion(_cursor.getInt(_cursorIndexOfVersion));
        _item_1.setDorveTraPlayId(_cursor.getString(_cursorIndexOfDorveTraPlayId));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same filter as getHistoryByResTypes, plus a row cap: the type placeholders come first
   * and the limit placeholder last. Example: types a and b with limit 10 build IN (?,?) ORDER BY
   * date DESC LIMIT 0,?, with argCount 3, a and b at indexes 1 and 2, and 10 at index 3.
   */
  @Override
  public List<ResourceDetailBean> getRecentHistoryByResTypes(List<String> type, int limit) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM history WHERE resType IN (");
    final int _inputSize = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC LIMIT 0,");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One extra argument for the limit, on top of one per type.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The limit index is recomputed from the list size rather than taken from the loop's final
    // value; both equal 1 + size. The limit must take the last slot because its placeholder ends
    // the SQL.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBrief = _cursor.getColumnIndexOrThrow("brief");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfResType = _cursor.getColumnIndexOrThrow("resType");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("authorId");
      final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
      final int _cursorIndexOfAuthorTitle = _cursor.getColumnIndexOrThrow("authorTitle");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfOnlineTime = _cursor.getColumnIndexOrThrow("onlineTime");
      final int _cursorIndexOfDeleteFlag = _cursor.getColumnIndexOrThrow("deleteFlag");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
      final int _cursorIndexOfCreateUser = _cursor.getColumnIndexOrThrow("createUser");
      final int _cursorIndexOfModifyUser = _cursor.getColumnIndexOrThrow("modifyUser");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfDetailImg = _cursor.getColumnIndexOrThrow("detailImg");
      final int _cursorIndexOfGetWay = _cursor.getColumnIndexOrThrow("getWay");
      final int _cursorIndexOfClickNum = _cursor.getColumnIndexOrThrow("clickNum");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfBuyFlag = _cursor.getColumnIndexOrThrow("buyFlag");
      final int _cursorIndexOfCollectFlag = _cursor.getColumnIndexOrThrow("collectFlag");
      final int _cursorIndexOfAccessible = _cursor.getColumnIndexOrThrow("accessible");
      final int _cursorIndexOfSeriesFlag = _cursor.getColumnIndexOrThrow("seriesFlag");
      final int _cursorIndexOfInActivity = _cursor.getColumnIndexOrThrow("inActivity");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSkiposition = _cursor.getColumnIndexOrThrow("skiposition");
      final int _cursorIndexOfPlayUrl = _cursor.getColumnIndexOrThrow("playUrl");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfDorveTraPlayId = _cursor.getColumnIndexOrThrow("dorveTraPlayId");
      // Column indexes are resolved once per call, as in the other reads, so a missing column
      // fails before any bean is built.
      final List<ResourceDetailBean> _result = new ArrayList<ResourceDetailBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceDetailBean _item_1;
        _item_1 = new ResourceDetailBean();
        _item_1.setId(_cursor.getString(_cursorIndexOfId));
        _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item_1.setBrief(_cursor.getString(_cursorIndexOfBrief));
        _item_1.setRemark(_cursor.getString(_cursorIndexOfRemark));
        _item_1.setResType(_cursor.getString(_cursorIndexOfResType));
        _item_1.setCover(_cursor.getString(_cursorIndexOfCover));
        _item_1.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
        _item_1.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
        _item_1.setAuthorTitle(_cursor.getString(_cursorIndexOfAuthorTitle));
        _item_1.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item_1.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item_1.setOnlineTime(_cursor.getLong(_cursorIndexOfOnlineTime));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteFlag);
        _item_1.setDeleteFlag(_tmp != 0);
        _item_1.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item_1.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
        _item_1.setCreateUser(_cursor.getString(_cursorIndexOfCreateUser));
        _item_1.setModifyUser(_cursor.getString(_cursorIndexOfModifyUser));
        _item_1.setTags(_cursor.getString(_cursorIndexOfTags));
        _item_1.setDetailImg(_cursor.getString(_cursorIndexOfDetailImg));
        _item_1.setGetWay(_cursor.getString(_cursorIndexOfGetWay));
        _item_1.setClickNum(_cursor.getInt(_cursorIndexOfClickNum));
        _item_1.setToken(_cursor.getString(_cursorIndexOfToken));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBuyFlag);
        _item_1.setBuyFlag(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCollectFlag);
        _item_1.setCollectFlag(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAccessible);
        _item_1.setAccessible(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesFlag);
        _item_1.setSeriesFlag(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfInActivity);
        _item_1.setInActivity(_tmp_5 != 0);
        _item_1.setDate(_cursor.getLong(_cursorIndexOfDate));
        _item_1.setSkiposition(_cursor.getInt(_cursorIndexOfSkiposition));
        _item_1.setPlayUrl(_cursor.getString(_cursorIndexOfPlayUrl));
        _item_1.setVersion(_cursor.getInt(_cursorIndexOfVersion));
        _item_1.setDorveTraPlayId(_cursor.getString(_cursorIndexOfDorveTraPlayId));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets collectFlag to 1 or 0 on every row whose id is in ids, using one UPDATE. The flag is
   * argument 1 and the ids follow from 2. Example: three ids with true build UPDATE history SET
   * collectFlag=? WHERE id IN (?,?,?) and bind 1, then the ids at 2, 3 and 4.
   */
  @Override
  public void updateCollectFlags(List<String> ids, boolean collectFlag) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE history SET collectFlag=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Because the SQL depends on the list size, a new statement is compiled on each call instead
    // of using a shared one. Compiling and binding happen before the transaction begins; only
    // execution runs inside it.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // The flag is bound first because its placeholder comes before the IN list in the SQL text.
    _stmt.bindLong(_argIndex, collectFlag ? 1L : 0L);
    _argIndex = 2;
    for (String _item : ids) {
      // A null id is bound as SQL NULL and therefore matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    db.beginTransaction();
    try {
      // The number of updated rows is ignored, so ids with no matching row are skipped without
      // error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
