/*
 * Handles the reply to a collect or uncollect request sent by dealCollect in
 * ResourceDetailActivity, delivered on the main thread. On success it shows a toast, flips the
 * activity's collect flag and relabels the collect button. On error it only shows the message.
 * Both paths clear isDealCollect, so the next tap can send a request.
 */
package com.dorvetra.migu.xbly.module.resource.activity;

import android.content.Context;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class CollectCallback extends AbsAPICallback<ResultBean>{

    final ResourceDetailActivity detailActivity;
    /**
     * The collect flag as it was when the request was sent; true means this call was a cancel.
     */
    final boolean collectRes;

    CollectCallback(ResourceDetailActivity resourceDetailActivity,boolean b) {
        detailActivity = resourceDetailActivity;
        collectRes = b;
    }

    @Override
    protected void onError(String errorMsg) {
        ToastUtils.show(detailActivity.activity, errorMsg);
        detailActivity.isDealCollect = false;
        detailActivity.data.isCollectFlag();
    }

    @Override
    public void onNext(ResultBean s) {
        if (detailActivity.data.isCollectFlag()) {
            ToastUtils.show(detailActivity.activity, "取消收藏成功");
        } else {
            ToastUtils.show(detailActivity.activity, "收藏成功");
            UserActionManager.getInstance().addLog(new AliLogBean().setType("Collect").setCurrentId(detailActivity.data.getId()).setCurrent(UserActionManager.getPageName((Context) detailActivity)));
        }
        // Flipped after the toast, so the check above still sees the state from before the
        // request.
        detailActivity.data.setCollectFlag(!detailActivity.data.isCollectFlag());
        if (collectRes) {
            detailActivity.collectView.setText(detailActivity.getString(R.string.xb_uncollect));
        } else {
            detailActivity.collectView.setText(detailActivity.getString(R.string.xb_collected));
        }
        detailActivity.isDealCollect = false;
    }
}
