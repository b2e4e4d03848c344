/*
 * Shares the loaded resource through ShareManager, using its name, brief, cover and the page link
 * from getUrl. When no id has been loaded yet, it shows a reload hint instead.
 */
package com.dorvetra.migu.xbly.module.resource.activity;

import android.view.View;

import com.dorvetra.migu.xbly.utils.ShareManager;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class ShareClickListener implements View.OnClickListener {
    final ResourceDetailActivity detailActivity;

    ShareClickListener(ResourceDetailActivity resourceDetailActivity) {
        detailActivity = resourceDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (detailActivity.dataIsNotNull()) {
            ShareManager.getInstance().shareDefault(detailActivity, detailActivity.data.getName(), detailActivity.data.getBrief(), detailActivity.data.getCover(), detailActivity.getUrl());
        } else {
            ToastUtils.show(detailActivity, "数据加载失败，请重新加载...");
        }
    }

}
