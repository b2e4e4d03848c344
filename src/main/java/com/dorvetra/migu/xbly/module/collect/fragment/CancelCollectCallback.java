/*
 * Reacts to the reply to a cancel-collect request. On failure it shows a toast. On success it
 * drops the selected rows from the adapter, ends edit mode through the hosting activity, then
 * queues the local database update on the IO executor.
 */
package com.dorvetra.migu.xbly.module.collect.fragment;

import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.collect.activity.CollectActivity;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.ArrayList;

class CancelCollectCallback extends AbsAPICallback {
    final CollectFragment fragment;
    /**
     * Ids that were sent to the server, reused by CancelCollectTask for the local update.
     */
    final ArrayList resIds;

    CancelCollectCallback(CollectFragment fragment, ArrayList resIds) {
        super();
        this.fragment = fragment;
        this.resIds = resIds;
    }

    @Override
    protected void onError(String code) {
        ToastUtils.show(XbApplication.getInstance(), "取消收藏失败");
    }

    @Override
    public void onNext(Object t) {

        fragment.adapter.deleteSelected();
        ToastUtils.show(XbApplication.getInstance(), "取消收藏成功");
        ((CollectActivity) fragment.getActivity()).setEditMode(false);
        AppExecutors.getInstance().getIoExecutor().execute(new CancelCollectTask(this));

    }
}
