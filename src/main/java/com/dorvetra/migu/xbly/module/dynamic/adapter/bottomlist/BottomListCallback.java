/*
 * Receives the page reply for one BaseBottomListAdapter request, appends its items and updates the
 * adapter's paging state. Both success and error end with the listener's onLoadFinish.
 */
package com.dorvetra.migu.xbly.module.dynamic.adapter.bottomlist;

import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * 功能描述: 下方列表回调
 */
class BottomListCallback extends AbsAPICallback {
    final BaseBottomListAdapter adapter;

    BottomListCallback(BaseBottomListAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onNext(Object o) {
        handleResult((ResponseListBean<ResourceDetailBean>) o);
    }

    @Override
    protected void onError(String errorMsg) {
        ToastUtils.show(adapter.context, errorMsg);
        if (adapter.loadListener != null) {
            adapter.loadListener.onLoadFinish();
        }
    }

    public void handleResult(ResponseListBean<ResourceDetailBean> data) {
        if (data.getResult() != null) {
            // A reply shorter than pageSize is the last page, for example 5 items against 18. A
            // null result changes nothing, so the next loadData asks for the same page again.
            if (data.getResult().size() < adapter.pageSize) {
                adapter.loadedAll = true;
            }
            adapter.items.addAll(data.getResult());
            adapter.notifyDataSetChanged();
        }
        if (adapter.loadListener != null) {
            adapter.loadListener.onLoadFinish();
        }
    }
}
