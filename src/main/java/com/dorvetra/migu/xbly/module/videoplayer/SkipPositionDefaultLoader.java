/*
 * Observable source that looks up the saved history for the current item and emits its skip
 * position. It stores the position in the activity's pendingIndex first, so subscribers can read
 * it from either place.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("all")
class SkipPositionDefaultLoader implements Observable.OnSubscribe<Integer> {
    final VideoPlayActivity activity;

    SkipPositionDefaultLoader(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        ResourceDetailBean resourceDetailBeanFromDb = XbApplication.getDatabase().resourceDetailDao().getHistoryById(this.activity.currentDetail.getId());
        if (resourceDetailBeanFromDb != null) {
            this.activity.pendingIndex = resourceDetailBeanFromDb.getSkiposition();
        } else {
            // With no history row the index is reset to -1, so a value left from a previous item
            // is not reused.
            this.activity.pendingIndex = -1;
        }
        subscriber.onNext(this.activity.pendingIndex);
        subscriber.onCompleted();
    }
}
