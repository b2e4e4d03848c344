/*
 * Finishes a collect or cancel-collect request for DorvetraPlayerViewModel, with the kind fixed
 * when the callback is built. A success flips the collect flag on updatedDetail and shows a toast,
 * while an error only shows the message as a toast.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * 收藏/取消收藏后发生
 */
class DorvetraPlayerCollectCallback extends AbsAPICallback<ResultBean> {
    final DorvetraPlayerViewModel viewModel;
    /**
     * True for a cancel request; each request needs its own callback.
     */
    final boolean cancelCollect;

    DorvetraPlayerCollectCallback(DorvetraPlayerViewModel viewModel, boolean cancelCollect) {
        this.viewModel = viewModel;
        this.cancelCollect = cancelCollect;
    }

    @Override
    public void onNext(ResultBean bean) {
        onCollectToggled(bean);
    }

    @Override
    protected void onError(String msg) {
        // On error, updatedDetail and createStatus are left as they were.
        ToastUtils.show(XbApplication.getInstance(), msg);
    }

    /**
     * Requires updatedDetail to hold a value, since the flag is changed on that object. Only a
     * successful collect sets createStatus to SUCCESS; a successful cancel signals nothing.
     */
    public void onCollectToggled(ResultBean bean) {
        if (cancelCollect) {
            viewModel.updatedDetail.getValue().setCollectFlag(false);
            // Setting the same object again makes LiveData dispatch it anew, so observers see the
            // changed flag; setValue must run on the main thread.
            viewModel.updatedDetail.setValue(viewModel.updatedDetail.getValue());
            ToastUtils.show(XbApplication.getInstance(), "取消收藏成功");
        } else {
            viewModel.updatedDetail.getValue().setCollectFlag(true);
            viewModel.updatedDetail.setValue(viewModel.updatedDetail.getValue());
            ToastUtils.show(XbApplication.getInstance(), "收藏成功");
            // Only a collect is logged, as a Collect action on the detail's id from
            // DorveTraPlayer.
            UserActionManager.getInstance().addLog(
                    new AliLogBean().setType("Collect")
                            .setCurrentId(viewModel.updatedDetail.getValue().getId())
                            .setCurrent("DorveTraPlayer"));
            viewModel.createStatus.setValue(NetStatus.SUCCESS);
        }
    }
}
