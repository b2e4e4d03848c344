/*
 * RxJava observer for the locally stored video list. Each list is converted to detail beans,
 * wrapped in a VIDEO series and handed to the activity's onSeriesLoaded; an error falls back to
 * loadSeriesByRes(false).
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

class LocalSeriesSubscriber implements Observer<Object> {
    final VideoPlayActivity activity;

    @Override
    public void onCompleted() {
    }

    LocalSeriesSubscriber(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onNext(Object obj) {
        handleLocalList((List) obj);
    }

    public void handleLocalList(List<DownLoadBean> list) {
        ArrayList<ResourceDetailBean> arrayList = new ArrayList<>();
        // Order is kept: the detail at index i comes from the download at index i.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(list.get(i).toDetailBean());
        }
        ResourceSeriesBean resourceSeriesBean = new ResourceSeriesBean("VIDEO", "", "");
        resourceSeriesBean.setContent(arrayList);
        this.activity.onSeriesLoaded(false, resourceSeriesBean);
    }

    @Override
    public void onError(Throwable th) {
        // LocalVideoListProducer reports a null or empty database result as an error, so that case
        // also arrives here.
        this.activity.loadSeriesByRes(false);
    }
}
