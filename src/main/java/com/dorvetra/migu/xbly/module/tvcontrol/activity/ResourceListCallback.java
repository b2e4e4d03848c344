/*
 * Handles the resource-list response for TvControlActivity. It stores the list on the activity and
 * starts the detail load for the first entry, and it ignores errors.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

class ResourceListCallback extends AbsAPICallback {
    final TvControlActivity activity;

    ResourceListCallback(TvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        onResourceListLoaded((ResponseListBean) o);
    }

    public void onResourceListLoaded(ResponseListBean<ResourceDetailBean> mResourceListBean) {
        activity.resourceListBean = mResourceListBean;
        // Only the first result's id is used, so the result list must hold at least one entry.
        activity.loadResourceDetail(activity.resourceListBean.getResult().get(0).getId());
    }

    /**
     * A failure does nothing, so no detail load follows and resourceListBean keeps its earlier
     * value.
     */
    @Override
    protected void onError(String error) {
    }
}
