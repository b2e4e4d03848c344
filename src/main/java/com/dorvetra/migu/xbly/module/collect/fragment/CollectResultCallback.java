/*
 * Turns the collect-list reply into adapter rows and restores the fragment's loading state. onNext
 * casts the reply for handleResult, which sorts the results into fixed type slots, builds rows
 * through the fragment, then shows either the empty screen or the list. refreshing tells whether
 * the request was silent, so success and error act on either the refresh layout or the full-screen
 * loading UI.
 */
package com.dorvetra.migu.xbly.module.collect.fragment;

import android.view.View;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.collect.bean.CollectResultBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.ResourceType;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.ArrayList;

class CollectResultCallback extends AbsAPICallback {
    final CollectFragment fragment;
    final boolean refreshing;

    CollectResultCallback(CollectFragment fragment, boolean refreshing) {
        super();
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void onNext(Object t) {
        ResponseListBean<CollectResultBean> response = (ResponseListBean<CollectResultBean>) t;
        handleResult(response);
    }

    @Override
    protected void onError(String code) {
        // A silent reload keeps the current list and only toasts the error code, while a first
        // load swaps the list area for the error screen.
        if (refreshing) {

            fragment.refreshLayout.r();

            ToastUtils.show(XbApplication.getInstance(), code);

        } else {
            fragment.loadingUI.showError(code);
            fragment.refreshLayout.setVisibility(View.GONE);
        }

    }

    public void handleResult(ResponseListBean<CollectResultBean> response) {
        ArrayList<Object> localResSearchList = new ArrayList();
        // one result per resource type, in display order
        CollectResultBean[] results = new CollectResultBean[5];
        // A result whose type matches none of the five checks is dropped, and a later result of
        // the same type overwrites an earlier one.
        for (int i = 0; i < response.getResult().size(); i++) {
            if (ResourceType.isDorveTra(response.getResult().get(i).getResType())) {
                results[0] = response.getResult().get(i);
            } else if (ResourceType.isVideo(response.getResult().get(i).getResType())) {
                results[1] = response.getResult().get(i);
            } else if (ResourceType.isAudio(response.getResult().get(i).getResType())) {
                results[2] = response.getResult().get(i);
            } else if (ResourceType.isParentClass(response.getResult().get(i).getResType())) {
                results[3] = response.getResult().get(i);
            } else if (ResourceType.isPkg(response.getResult().get(i).getResType())) {
                results[4] = response.getResult().get(i);
            }
        }
        // targetIndex ends on the last filled slot, so when count is 1 it points at the only
        // result.
        int targetIndex = -1;
        int count = 0;
        for (int i = 0; i < results.length; i++) {
            if (results[i] != null) {
                targetIndex = i;
                count++;
            }
        }
        // A single type is shown without a title row. With titles on, video plus audio gives four
        // rows, video first.
        if (count == 1 && targetIndex != -1) {
            localResSearchList.addAll(CollectFragment.buildItemsFor(fragment, results[targetIndex], false));
        } else {
            for (int i = 0; i < results.length; i++) {
                if (results[i] != null) {
                    localResSearchList.addAll(CollectFragment.buildItemsFor(fragment, results[i], true));
                }
            }
        }
        if (refreshing) {

            fragment.refreshLayout.r();
        } else {
            fragment.loadingUI.hideLoading();
            fragment.refreshLayout.setVisibility(View.VISIBLE);
        }

        // Empty only when no result filled a slot, since each filled slot adds at least its bean.
        // The list area is then hidden and the empty screen shown.
        if (localResSearchList.isEmpty()) {
            fragment.loadingUI.showEmpty();
            fragment.refreshLayout.setVisibility(View.GONE);
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(View.INVISIBLE);
            }
            return;
        }

        fragment.refreshLayout.setVisibility(View.VISIBLE);
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }


        fragment.adapter.setData(localResSearchList);

    }
}
