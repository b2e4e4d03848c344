package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * cancelCollect holds the collected state before the toggle, so true means a cancel was sent.
 */
class CollectCallback2 extends AbsAPICallback {
    final DorvetraPlayerViewModel viewModel;
    final boolean cancelCollect;

    CollectCallback2(DorvetraPlayerViewModel viewModel, boolean cancelCollect) {

        this.viewModel = viewModel;
        this.cancelCollect = cancelCollect;
    }

    @Override
    public void onNext(Object data) {
        onCollectToggled((ResultBean) data);
    }

    /**
     * Failure only shows the server message.
     */
    @Override
    protected void onError(String message) {
        ToastUtils.show(XbApplication.getInstance(), message);
    }

    /**
     * Only a successful collect sets createStatus to SUCCESS; a successful cancel signals nothing.
     */
    public void onCollectToggled(ResultBean data) {
        if (!cancelCollect) {
            viewModel.createStatus.setValue(NetStatus.SUCCESS);
        }
    }
}
