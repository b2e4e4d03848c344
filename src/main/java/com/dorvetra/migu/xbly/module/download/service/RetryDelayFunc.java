package com.dorvetra.migu.xbly.module.download.service;

import g.bm;
import g.d.aa;

class RetryDelayFunc implements aa<bm<? extends Throwable>, bm<?>> {
  final DownloadClient downloadClient;

  RetryDelayFunc(DownloadClient downloadClient) {
    this.downloadClient = downloadClient;
  }

  @Override
  public bm<?> a(bm<? extends Throwable> observable) {
    // Each call makes a new RetryCountFunc, so attempt counts are never shared between calls.
    return observable.n(new RetryCountFunc(this));
  }
}
