/*
 * Observable source that reads VIDEO downloads from the app database on whichever thread
 * subscribes and emits them as one list.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class LocalVideoListProducer implements Observable.OnSubscribe<List<DownLoadBean>> {
    final VideoPlayActivity activity;

    LocalVideoListProducer(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void call(Subscriber<? super List<DownLoadBean>> subscriber) {
        List<DownLoadBean> list = XbApplication.getDatabase().downloadDao().getDownLoadsByResType("VIDEO");
        // A null or empty result becomes an error carrying a bare Throwable rather than an empty
        // list, so onNext never receives an empty list.
        if (list == null || list.isEmpty()) {
            subscriber.onError(new Throwable());
            return;
        }
        subscriber.onNext(list);
        subscriber.onCompleted();
    }
}
