package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * Reports a feedback submission with a toast: a fixed text on success, the server message on
 * failure.
 */
class FeedbackCallback extends AbsAPICallback {
    final PlayerViewModel viewModel;

    FeedbackCallback(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Object data) {
        onFeedbackSuccess((ResultBean) data);
    }

    @Override
    protected void onError(String message) {
        ToastUtils.show(viewModel.application, message);
    }

    public void onFeedbackSuccess(ResultBean data) {
        ToastUtils.show(viewModel.application, "反馈成功");
    }
}
