/*
 * Handles the resource detail response for DorvetraPlayerViewModel. On success it publishes the
 * detail and then a SUCCESS status; on failure it sets an ERROR status and shows the message as a
 * toast.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * 获取资源详情后发生
 */
class ResourceDetailCallback extends AbsAPICallback<ResponseBean<ResourceDetailBean>> {
    final DorvetraPlayerViewModel viewModel;

    ResourceDetailCallback(DorvetraPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(ResponseBean<ResourceDetailBean> bean) {
        onResourceDetailLoaded(bean);
    }

    @Override
    protected void onError(String msg) {
        // The status goes to ERROR so observers stop waiting; updatedDetail keeps its previous
        // value.
        viewModel.createStatus.setValue(NetStatus.ERROR);
        ToastUtils.show(XbApplication.getInstance(), msg);
    }

    public void onResourceDetailLoaded(ResponseBean<ResourceDetailBean> bean) {
        ResourceDetailBean data = bean.getResult();
        // The detail is set before the SUCCESS status, so an observer reacting to the status
        // already finds the new detail in updatedDetail.
        viewModel.updatedDetail.setValue(data);
        LogUtil.debugWithTag("DorvetraPlayerViewModel", "====data======" + data);
        viewModel.createStatus.setValue(NetStatus.SUCCESS);
    }
}
