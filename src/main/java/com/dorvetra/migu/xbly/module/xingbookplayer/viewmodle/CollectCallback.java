/*
 * Handles the reply to a collect or cancel-collect request started by
 * PlayerViewModel.toggleCollect: on success it flips the collect flag on the current detail,
 * republishes that same object through currentDetail so observers refresh, and shows a toast,
 * while a failure only shows the server's message.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class CollectCallback extends AbsAPICallback {
    final PlayerViewModel viewModel;
    /**
     * True when the book was already collected, so the request was a cancel and handleCollect sets
     * the flag to false.
     */
    final boolean collect;

    CollectCallback(PlayerViewModel viewModel, boolean collect) {
        this.viewModel = viewModel;
        this.collect = collect;
    }

    @Override
    public void onNext(Object data) {
        handleCollect((ResultBean) data);
    }

    @Override
    protected void onError(String message) {
        ToastUtils.show(XbApplication.getInstance(), message);
    }

    /**
     * Returns early when there is no current detail, so a reply arriving after it was cleared
     * changes nothing.
     */
    public void handleCollect(ResultBean data) {
        if (viewModel.currentDetail.getValue() == null) {
            return;
        }
        if (collect) {
            viewModel.currentDetail.getValue().setCollectFlag(false);
            // Setting the same object back is what notifies observers; changing the flag alone
            // would not.
            viewModel.currentDetail.setValue(viewModel.currentDetail.getValue());
            ToastUtils.show(XbApplication.getInstance(), "取消收藏成功");
        } else {
            viewModel.currentDetail.getValue().setCollectFlag(true);
            viewModel.currentDetail.setValue(viewModel.currentDetail.getValue());
            ToastUtils.show(XbApplication.getInstance(), "收藏成功");
            // Only a new collect is logged as a user action, with the current detail's id.
            UserActionManager.getInstance().addLog(new AliLogBean()
                    .setType("Collect")
                    .setCurrentId(viewModel.currentDetail.getValue().getId())
                    .setCurrent("DorveTraPlayer"));
        }
    }
}
