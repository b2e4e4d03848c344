/*
 * Receives the series reply for ResourceDetailActivity and copies it into the activity's shared
 * data object; it is the series counterpart of DetailCallback. A null result or a null id shows
 * the not-found error on the loading view. Otherwise the loading view is removed and getDataSuc
 * builds the page.
 */
package com.dorvetra.migu.xbly.module.resource.activity;

import android.view.View;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

class SeriesCallback extends AbsAPICallback<ResponseBean<ResourceSeriesBean>>{

    final ResourceDetailActivity detailActivity;

    SeriesCallback(ResourceDetailActivity resourceDetailActivity) {
        detailActivity = resourceDetailActivity;
    }

    @Override
    protected void onError(String errorMsg) {
        detailActivity.loadingUI.showError(errorMsg);
    }

    @Override
    public void onNext(ResponseBean<ResourceSeriesBean> bean) {
        ResourceSeriesBean serverBean = bean.getResult();
        if (serverBean == null) {
            detailActivity.loadingUI.showError("查询不到该资源信息");
            return;
        }
        detailActivity.data.setId(serverBean.getId());
        detailActivity.data.setBrief(serverBean.getBrief());
        // Series beans carry the type and name directly, where the detail reply uses resType and
        // title.
        detailActivity.data.setType(serverBean.getType());
        detailActivity.data.setCover(serverBean.getCover());
        detailActivity.data.setCollectFlag(serverBean.isCollectFlag());
        detailActivity.data.setName(serverBean.getName());
        // The id was just copied from the server, so a reply with a null id counts as not found.
        if (!detailActivity.dataIsNotNull()) {
            detailActivity.loadingUI.showError("查询不到该资源信息");
        } else {
            detailActivity.loadingUI.hideLoading();
            detailActivity.loadingUI.setVisibility(View.GONE);
            detailActivity.getDataSuc();
        }
    }
}
