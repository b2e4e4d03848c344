/*
 * Handles the response of a collect-toggle request for the activity's current item. On success it
 * flips the item's collect flag, reports the new value to an optional listener, clears the
 * activity's isCollecting flag and logs a Collect action. On error it shows the message and clears
 * isCollecting.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.content.Context;

import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class CollectToggleCallback extends AbsAPICallback {
    final VideoPlayActivity activity;
    final VideoPlayActivity.CollectCallback listener;

    CollectToggleCallback(VideoPlayActivity videoPlayActivity, VideoPlayActivity.CollectCallback collectCallback) {
        super();
        this.activity = videoPlayActivity;
        this.listener = collectCallback;
    }

    @Override
    public void onNext(Object obj) {
        handleResult((ResultBean) obj);
    }

    @Override
    protected void onError(String str) {
        ToastUtils.show(this.activity, str);
        this.activity.isCollecting = false;
    }

    public void handleResult(ResultBean resultBean) {
        // The toast is chosen from the flag before it flips: a flag of true shows the un-collect
        // message, then becomes false, and the listener receives false.
        if (this.activity.currentDetail.isCollectFlag()) {
            ToastUtils.show(this.activity, "取消收藏成功");
        } else {
            ToastUtils.show(this.activity, "收藏成功");
        }
        this.activity.currentDetail.setCollectFlag(!this.activity.currentDetail.isCollectFlag());
        if (this.listener != null) {
            this.listener.onCollectResult(this.activity.currentDetail.isCollectFlag());
        }
        // isCollecting is reset on both paths, here on success and in onError on failure.
        this.activity.isCollecting = false;
        AliLogBean current = new AliLogBean().setType("Collect").setCurrentId(this.activity.currentDetail.getId()).setCurrent(UserActionManager.getPageName((Context) this.activity));
        UserActionManager.getInstance().addLog(current);
    }
}
