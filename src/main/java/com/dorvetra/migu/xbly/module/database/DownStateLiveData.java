/*
 * Keeps a LiveData with the downState of one row and rereads it whenever download_table changes.
 * On the first compute, loadDownState registers a DownStateObserver. It then reads column 0 of the
 * single-column query from DownLoadDaoImpl.getDownState, and it releases that query only in
 * finalize.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

class DownStateLiveData extends ComputableLiveData {
  final DownLoadDaoImpl dao;

  final RoomSQLiteQuery query;

  private InvalidationTracker.Observer observer;

  DownStateLiveData(DownLoadDaoImpl dao, RoomSQLiteQuery query) {
    super();
    this.dao = dao;
    this.query = query;
  }

  @Override
  protected Object compute() {
    return loadDownState();
  }

  protected Integer loadDownState() {
    // register once so that changes to the table recompute the value
    if (observer == null) {
      observer = new DownStateObserver(this,"download_table");
      dao.dao.getInvalidationTracker().addWeakObserver(observer);
    }
    final Cursor _cursor = dao.dao.query(query);
    try {
      final Integer _result;
      // A missing row and a NULL column both give null; otherwise the stored int is boxed, for
      // example 4 becomes Integer 4.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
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
    query.release();
  }
}
