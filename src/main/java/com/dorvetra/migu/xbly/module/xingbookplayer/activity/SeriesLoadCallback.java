/*
 * Receives the series of a resource from an API call. On success it stores the series on the
 * activity and dismisses the progress dialog. It then shows the series pay dialog only when built
 * with needsRefresh true. On error it only dismisses the dialog.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

class SeriesLoadCallback extends AbsAPICallback {

    final DorvetraPlayerActivity activity;
    /**
     * Fixed when the callback is created; decides whether a successful load goes on to the pay
     * dialog.
     */
    final boolean needsRefresh;

    SeriesLoadCallback(DorvetraPlayerActivity activity, boolean needsRefresh) {
        this.activity = activity;
        this.needsRefresh = needsRefresh;
    }

    @Override
    public void onNext(Object responseBean) {
        onSeriesLoaded((ResponseBean) responseBean);
    }

    public void onSeriesLoaded(ResponseBean<ResourceSeriesBean> result) {
        ResourceSeriesBean series = result.getResult();
        // The series is stored before the dialog is dismissed and the pay dialog shown, so
        // showSeriesPayDialog sees the new series. A null result is stored as it is.
        activity.series = series;
        activity.dismissProgressDialog();
        if(needsRefresh) {
            activity.showSeriesPayDialog();
        }
    }

    @Override
    protected void onError(String code) {
        activity.dismissProgressDialog();
    }
}
