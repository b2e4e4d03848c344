package com.dorvetra.migu.xbly.module.download.service;

import rx.Observable;
import rx.functions.Func1;

import java.util.concurrent.TimeUnit;

class RetryCountFunc implements Func1<Throwable, Observable<?>> {
  private int retryCount;
  final RetryDelayFunc parent;

  RetryCountFunc(RetryDelayFunc parent) {
    this.parent = parent;
  }

  @Override
  public Observable<?> call(Throwable throwable) {
    // The count rises before the check. A RetryableDownloadException gets at most 5 retries; the
    // sixth failure, or any other throwable, goes to Observable.error.
    retryCount++;
    if (retryCount <= 5 && throwable instanceof DownloadClient.RetryableDownloadException) {
      return Observable.timer(100L, TimeUnit.MILLISECONDS);
    }
    return Observable.error(throwable);
  }
}
