/*
 * Network callback for a series list request. The result goes to the activity's onSeriesLoaded
 * with the stored isFirst flag. On error it shows a toast and puts the message in either the
 * adapter footer or the loading error view.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class PlaylistCallback extends AbsAPICallback {
    final VideoPlayActivity activity;
    final boolean isFirst;

    PlaylistCallback(VideoPlayActivity videoPlayActivity, boolean isFirst) {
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
        // With isFirst true, the error reaches the list footer only if the adapter exists; with
        // isFirst false, loadingUi shows it instead.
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
