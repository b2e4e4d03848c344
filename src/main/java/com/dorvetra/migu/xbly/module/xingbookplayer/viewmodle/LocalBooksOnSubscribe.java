/*
 * Reads every downloaded BOOK record from the app database when subscribed; loadSeries runs this
 * on an io thread. A non-empty result is emitted once and followed by completion, and a null or
 * empty result becomes an error so the subscriber falls back to the server.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

class LocalBooksOnSubscribe implements Observable.OnSubscribe<List<DownLoadBean>> {
    final PlayerViewModel viewModel;

    LocalBooksOnSubscribe(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Subscriber<? super List<DownLoadBean>> subscriber) {
        List<DownLoadBean> downLoadBeans = XbApplication.getDatabase().downloadDao().getDownLoadsByResType("BOOK");
        if (downLoadBeans == null || downLoadBeans.isEmpty()) {
            subscriber.onError(new Throwable());
        } else {
            subscriber.onNext(downLoadBeans);
            subscriber.onCompleted();
        }
    }
}
