/*
 * Computes one id's history row when ComputableLiveData recomputes, and on the first compute
 * registers a weak observer of the "history" table whose invalidation makes it compute again.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.Set;

/**
 * LiveData holding the history record of one id, read again whenever the history table changes.
 */
class HistoryByIdLiveData extends ComputableLiveData<ResourceDetailBean> {
  final HistoryDaoImpl dao;

  final String id;

  private InvalidationTracker.Observer observer;

  HistoryByIdLiveData(HistoryDaoImpl dao, String id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  protected ResourceDetailBean compute() {
    // Registered only once; a weak observer lives only while something else holds it, so this
    // field must keep it or updates would stop.
    if (observer == null) {
      observer = new InvalidationTracker.Observer("history") {
        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
          invalidate();
        }
      };
      dao.db.getInvalidationTracker().addWeakObserver(observer);
    }
    return dao.getHistoryById(id);
  }
}
