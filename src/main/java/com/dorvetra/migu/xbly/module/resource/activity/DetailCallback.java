/*
 * Receives the single-resource detail reply for ResourceDetailActivity when it is not in series
 * mode, and copies it into the activity's shared data object. A missing result or a missing id
 * shows the not-found error on the loading view. Otherwise the loading view is hidden and
 * getDataSuc builds the page.
 */
package com.dorvetra.migu.xbly.module.resource.activity;

import android.view.View;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

class DetailCallback extends AbsAPICallback<ResponseBean<ResourceDetailBean>>{

    final ResourceDetailActivity detailActivity;

    DetailCallback(ResourceDetailActivity resourceDetailActivity) {
        detailActivity = resourceDetailActivity;
    }

    @Override
    protected void onError(String errorMsg) {
        detailActivity.loadingUI.showError(errorMsg);
    }

    @Override
    public void onNext(ResponseBean<ResourceDetailBean> bean) {
        ResourceDetailBean serverBean = bean.getResult();
        if (serverBean == null){
            detailActivity.loadingUI.showError("查询不到该资源信息");
            return;
        }
        detailActivity.data.setId(serverBean.getId());
        detailActivity.data.setBrief(serverBean.getBrief());
        // The reply's resType and title fill the type and name fields, which getUrl and sharing
        // read later.
        detailActivity.data.setType(serverBean.getResType());
        detailActivity.data.setCover(serverBean.getCover());
        detailActivity.data.setCollectFlag(serverBean.isCollectFlag());
        detailActivity.data.setName(serverBean.getTitle());
        // Checks the id that was just copied, so a reply with a null id counts as not found.
        if (!detailActivity.dataIsNotNull()) {
            detailActivity.loadingUI.showError("查询不到该资源信息");
        } else {
            detailActivity.loadingUI.hideLoading();
            detailActivity.loadingUI.setVisibility(View.GONE);
            detailActivity.getDataSuc();
        }
    }
}
