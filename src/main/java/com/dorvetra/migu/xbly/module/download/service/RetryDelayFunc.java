/*
 * Maps each error stream it receives through a new RetryCountFunc, so the retry count starts at
 * zero for every stream this is applied to.
 */
package com.dorvetra.migu.xbly.module.download.service;

import rx.Observable;
import rx.functions.Func1;

class RetryDelayFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
  final DownloadClient downloadClient;

  RetryDelayFunc(DownloadClient downloadClient) {
    this.downloadClient = downloadClient;
  }

  @Override
  public Observable<?> call(Observable<? extends Throwable> observable) {
    return observable.flatMap(new RetryCountFunc(this));
  }
}
