package com.dorvetra.migu.xbly.module.download.service;

import g.bm;
import g.cs;

class ImmediateTrueOnSubscribe implements bm.a_2<Boolean> {
  final DownloadClient downloadClient;

  ImmediateTrueOnSubscribe(DownloadClient downloadClient) {
    this.downloadClient = downloadClient;
  }

  @Override
  public void a(cs<? super Boolean> subscriber) {
    // Emits exactly one true and then completes at once.
    subscriber.onNext(true);
    subscriber.onCompleted();
  }
}
