/*
 * Network callback for a related list that forwards the response to onSeriesResponse only when it
 * carries content. Errors are toasted and logged.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class RelatedListCallback extends AbsAPICallback {
    final VideoPlayActivity activity;

    RelatedListCallback(VideoPlayActivity videoPlayActivity) {
        super();
        this.activity = videoPlayActivity;
    }

    @Override
    public void onNext(Object obj) {
        handleRelated((ResponseBean) obj);
    }

    @Override
    protected void onError(String str) {
        // The error message goes straight to a toast; nothing on the activity is reset.
        ToastUtils.show(this.activity, str);
        LogUtil.debugWithTag("getrelist", "---" + str);
    }

    public void handleRelated(ResponseBean<ResourceSeriesBean> responseBean) {
        // A null result or an empty content list is dropped without calling the activity.
        if (responseBean.getResult() != null && responseBean.getResult().getContent().size() > 0) {
            this.activity.onSeriesResponse(responseBean);
        }
    }
}
