/*
 * Network callback for a related list that passes every response to onSeriesResponse, even one
 * with a null or empty result. On error it shows a toast and logs the message.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class RelatedListAllCallback extends AbsAPICallback {
    final VideoPlayActivity activity;

    RelatedListAllCallback(VideoPlayActivity videoPlayActivity) {
        super();
        this.activity = videoPlayActivity;
    }

    @Override
    public void onNext(Object obj) {
        handleRelated((ResponseBean) obj);
    }

    @Override
    protected void onError(String str) {
        ToastUtils.show(this.activity, str);
        LogUtil.debugWithTag("getrelist", "---" + str);
    }

    /**
     * Unlike RelatedListCallback, no content check is made here, and errors touch neither the
     * footer nor the loading view.
     */
    public void handleRelated(ResponseBean<ResourceSeriesBean> responseBean) {
        this.activity.onSeriesResponse(responseBean);
    }
}
