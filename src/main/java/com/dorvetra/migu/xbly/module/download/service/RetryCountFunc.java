package com.dorvetra.migu.xbly.module.download.service;

import g.bm;
import g.d.aa;

import java.util.concurrent.TimeUnit;

class RetryCountFunc implements aa<Throwable, bm<?>> {
  private int retryCount;
  final RetryDelayFunc parent;

  RetryCountFunc(RetryDelayFunc parent) {
    this.parent = parent;
  }

  @Override
  public bm<?> a(Throwable throwable) {
    // The count rises before the check. A RetryableDownloadException gets at most 5 retries; the
    // sixth failure, or any other throwable, goes to bm.a.
    retryCount++;
    if (retryCount <= 5 && throwable instanceof DownloadClient.RetryableDownloadException) {
      return bm.b(100L, TimeUnit.MILLISECONDS);
    }
    return bm.a(throwable);
  }
}
