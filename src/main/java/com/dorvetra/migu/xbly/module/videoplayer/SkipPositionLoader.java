/*
 * Loads the saved skip position of the current item from history into pendingIndex, emits it once,
 * then completes.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("all")
class SkipPositionLoader implements Observable.OnSubscribe<Integer> {
    final VideoPlayActivity activity;

    SkipPositionLoader(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        ResourceDetailBean resourceDetailBeanFromDb = XbApplication.getDatabase().resourceDetailDao().getHistoryById(this.activity.currentDetail.getId());
        // Unlike SkipPositionDefaultLoader there is no reset: with no row, a pendingIndex of 120
        // stays 120 and is emitted as is.
        if (resourceDetailBeanFromDb != null) {
            this.activity.pendingIndex = resourceDetailBeanFromDb.getSkiposition();
        }
        subscriber.onNext(this.activity.pendingIndex);
        subscriber.onCompleted();
    }
}
