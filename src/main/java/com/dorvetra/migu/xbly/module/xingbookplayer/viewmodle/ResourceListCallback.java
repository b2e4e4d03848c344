/*
 * Handles the resource list response by putting the list from the result into the view model's
 * bookListData. On failure it only shows the error message as a toast and leaves the current list
 * in place.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * 获取资源列表后列表更新
 */
class ResourceListCallback extends AbsAPICallback<ResponseListBean<ResourceDetailBean>> {
    final DorvetraPlayerViewModel viewModel;

    ResourceListCallback(DorvetraPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(ResponseListBean<ResourceDetailBean> bean) {
        onResourceListLoaded(bean);
    }

    @Override
    protected void onError(String msg) {
        ToastUtils.show(XbApplication.getInstance(), msg);
    }

    public void onResourceListLoaded(ResponseListBean<ResourceDetailBean> bean) {
        // The whole result replaces the previous list value rather than being appended to it.
        viewModel.bookListData.setValue(bean.getResult());
    }
}
