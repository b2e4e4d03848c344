/*
 * Handles the series response for TvControlActivity by storing the ResourceSeriesBean in
 * activity.seriesBean. On error it only dismisses the progress dialog.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

class SeriesCallback extends AbsAPICallback {
    final TvControlActivity activity;

    SeriesCallback(TvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The raw response is cast to ResponseBean, and its result is read as a
        // ResourceSeriesBean.
        onSeriesLoaded((ResponseBean) o);
    }

    /**
     * Only stores the series. Unlike SeriesCurrentBookCallback, it does not dismiss the progress dialog
     * on success.
     */
    public void onSeriesLoaded(ResponseBean<ResourceSeriesBean> response) {
        activity.seriesBean = response.getResult();
    }

    @Override
    protected void onError(String error) {
        // On failure seriesBean keeps whatever it held before, and only the dialog closes.
        activity.dismissProgressDialog();
    }
}
