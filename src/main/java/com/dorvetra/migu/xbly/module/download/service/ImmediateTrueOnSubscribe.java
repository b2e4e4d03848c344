/*
 * Emits a single true to each subscriber and then completes at once, so onNext runs exactly once
 * before onCompleted.
 */
package com.dorvetra.migu.xbly.module.download.service;

import rx.Observable;
import rx.Subscriber;

class ImmediateTrueOnSubscribe implements Observable.OnSubscribe<Boolean> {
  final DownloadClient downloadClient;

  ImmediateTrueOnSubscribe(DownloadClient downloadClient) {
    this.downloadClient = downloadClient;
  }

  @Override
  public void call(Subscriber<? super Boolean> subscriber) {
    subscriber.onNext(true);
    subscriber.onCompleted();
  }
}
