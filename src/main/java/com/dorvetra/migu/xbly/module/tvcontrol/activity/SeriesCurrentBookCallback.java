/*
 * Receives a loaded series for TvControlActivity. It stores the result in the activity's
 * seriesBean, closes the progress dialog, and calls handleSeriesLoaded when playAfterLoad was set.
 * On an error it only closes the dialog.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

class SeriesCurrentBookCallback extends AbsAPICallback {
    final boolean playAfterLoad;

    final TvControlActivity activity;

    SeriesCurrentBookCallback(TvControlActivity activity, boolean playAfterLoad) {
        this.activity = activity;
        this.playAfterLoad = playAfterLoad;
    }

    @Override
    public void onNext(Object data) {
        // Casts the raw payload, so anything other than a ResponseBean throws ClassCastException
        // here.
        onSeriesLoaded((ResponseBean) data);
    }

    @Override
    protected void onError(String error) {
        activity.dismissProgressDialog();
    }

    public void onSeriesLoaded(ResponseBean<ResourceSeriesBean> response) {
        activity.seriesBean = response.getResult();
        activity.dismissProgressDialog();
        if (playAfterLoad) {
            activity.handleSeriesLoaded();
        }
    }
}
