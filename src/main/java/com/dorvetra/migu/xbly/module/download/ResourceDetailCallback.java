/*
 * Handles the resource-detail API response for one download bean. A non-null detail supplies the
 * play URL, which is set on the bean, persisted by PlayUrlSaveTask on the IO executor, and sent as
 * a one-URL list to the download client as a VIDEO task under the bean's id and title. An API
 * error shows its message as a toast.
 */
package com.dorvetra.migu.xbly.module.download;

import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;

class ResourceDetailCallback extends AbsAPICallback {
    final DownLoadActivity activity;
    final DownLoadBean bean;

    ResourceDetailCallback(DownLoadActivity activity, DownLoadBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onNext(Object result) {
        handleDetail((ResponseBean<ResourceDetailBean>) result);
    }

    @Override
    protected void onError(String message) {
        ToastUtils.show(message);
    }

    public void handleDetail(ResponseBean<ResourceDetailBean> responseBean) {
        ResourceDetailBean detail = responseBean.getResult();
        // Without a detail there is nothing to download, so only a "resource not found" toast is
        // shown.
        if (detail != null) {
            bean.setPlayUrl(detail.getPlayUrl());
            // The save is asynchronous and the download starts without waiting for it; the
            // in-memory bean already holds the URL the download uses.
            AppExecutors.getInstance().getIoExecutor().execute(new PlayUrlSaveTask(this));

            List<String> urls = new LinkedList<>();
            urls.add(bean.getPlayUrl());
            XbApplication.getDownloadClient().download(bean.getId(), bean.getTitle(), urls,
                    "VIDEO");
        } else {
            ToastUtils.show("资源不存在");
        }
    }
}
