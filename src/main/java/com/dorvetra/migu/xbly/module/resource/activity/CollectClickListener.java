/*
 * Handles taps on the collect button. Once details are loaded and the user is signed in, it asks
 * the activity to collect or uncollect, based on the current flag.
 */
package com.dorvetra.migu.xbly.module.resource.activity;

import android.view.View;

import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class CollectClickListener implements View.OnClickListener {

    final ResourceDetailActivity detailActivity;

    CollectClickListener(ResourceDetailActivity resourceDetailActivity) {
        detailActivity = resourceDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (detailActivity.dataIsNotNull()) {
            if(!UserManager.getInstance().isLoggedIn()){
                UserManager.openUserActivity(view.getContext());
                // No request is sent; the user has to tap again after signing in.
                return;
            }
            detailActivity.dealCollect(detailActivity.data.isCollectFlag());
        } else {
            ToastUtils.show(detailActivity, "数据加载失败，请重新加载...");
        }
    }

}
