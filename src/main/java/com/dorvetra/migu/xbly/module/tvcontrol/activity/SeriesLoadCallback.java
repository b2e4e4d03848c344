/*
 * Stores the loaded series on TvControlActivity.seriesBean, which BuyDialogListener reads for
 * payment, and hides the progress dialog on both success and error. When notifyLoaded is set, the
 * activity's onSeriesLoaded is also called, after seriesBean has been assigned.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

/**
 * 专辑数据加载回调
 */
class SeriesLoadCallback extends AbsAPICallback {
    final TvControlActivity activity;
    /**
     * False lets a caller refresh seriesBean without the onSeriesLoaded follow-up.
     */
    final boolean notifyLoaded;

    SeriesLoadCallback(TvControlActivity activity, boolean notifyLoaded) {
        this.activity = activity;
        this.notifyLoaded = notifyLoaded;
    }

    @Override
    public void onNext(Object result) {
        handleSeries((ResponseBean<ResourceSeriesBean>) result);
    }

    public void handleSeries(ResponseBean<ResourceSeriesBean> series) {
        activity.seriesBean = series.getResult();
        activity.dismissProgressDialog();
        if (notifyLoaded) {
            activity.onSeriesLoaded();
        }
    }

    @Override
    protected void onError(String e) {
        activity.dismissProgressDialog();
    }
}
