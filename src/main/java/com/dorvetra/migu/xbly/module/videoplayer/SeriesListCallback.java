/*
 * Network callback for a series list request. The result goes to onSeriesLoaded with the isFirst
 * flag given at construction. Errors are toasted, logged and shown in one of two places.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class SeriesListCallback extends AbsAPICallback {
    final VideoPlayActivity activity;
    final boolean isFirst;

    SeriesListCallback(VideoPlayActivity videoPlayActivity, boolean isFirst) {
        super();
        this.activity = videoPlayActivity;
        this.isFirst = isFirst;
    }

    @Override
    public void onNext(Object obj) {
        handleSeries((ResponseBean) obj);
    }

    @Override
    protected void onError(String str) {
        ToastUtils.show(this.activity, str);
        LogUtil.debugWithTag("getlist", "---" + str);
        // With isFirst, the error text appears in the adapter footer when an adapter exists and
        // nowhere else; without isFirst, loadingUi shows the error.
        if (this.isFirst && this.activity.contentAdapter != null) {
            this.activity.contentAdapter.getFooter().showText(str);
        }
        if (!this.isFirst) {
            this.activity.loadingUi.showError(str);
        }
    }

    public void handleSeries(ResponseBean<ResourceSeriesBean> responseBean) {
        this.activity.onSeriesLoaded(this.isFirst, responseBean.getResult());
    }
}
