/*
 * Handles the series detail response. It stores the result in activity.series and dismisses the
 * progress dialog. When refresh is true, it then shows the series pay dialog, whose confirm
 * handler pays for that series id. On error it only dismisses the progress dialog.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

class SeriesDetailCallback extends AbsAPICallback {

    private final DorvetraPlayerActivity activity;
    /**
     * True when the response should lead straight to the pay dialog; false only stores the series.
     */
    private final boolean refresh;

    SeriesDetailCallback(DorvetraPlayerActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the response wraps a ResourceSeriesBean.
        handleResult((ResponseBean<ResourceSeriesBean>) o);
    }

    public void handleResult(ResponseBean<ResourceSeriesBean> responseBean) {
        activity.series = responseBean.getResult();
        activity.dismissProgressDialog();
        if (refresh) {
            // series is assigned before the dialog is shown, so PayDialogListener reads the fresh
            // id.
            activity.showSeriesPayDialog();
        }
    }

    @Override
    protected void onError(String e) {
        // On error, series keeps its previous value and no dialog is shown.
        activity.dismissProgressDialog();
    }
}
