/*
 * Connects Room's invalidation tracker to HistoryLiveData by invalidating the owner whenever a
 * watched table changes.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class HistoryTableObserver extends InvalidationTracker.Observer {
  final HistoryLiveData owner;

  HistoryTableObserver(HistoryLiveData owner, String tableName, String... tableNames) {
    super(tableName, tableNames);
    this.owner = owner;
  }

  @Override
  public void onInvalidated(@NonNull Set<String> tables) {
    // The set of changed tables is ignored, because any change forces a full reload.
    owner.invalidate();
  }
}
