/*
 * Relays invalidations of download_table to its DownLoadByIdLiveData, whose invalidate call
 * schedules a fresh query; the set of changed table names is not examined.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class DownLoadByIdObserver extends InvalidationTracker.Observer {
  final DownLoadByIdLiveData liveData;

  DownLoadByIdObserver(DownLoadByIdLiveData liveData, String firstTable, String... rest) {
    super(firstTable, rest);
    this.liveData = liveData;
  }

  @Override
  public void onInvalidated(@NonNull Set<String> tables) {
    liveData.invalidate();
  }
}
