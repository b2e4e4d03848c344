/*
 * Receives the reply to PlayerViewModel.submitFeedback and reports the result with a toast and
 * through collectStatus, which submitFeedback set to LOADING before sending.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.viewmodle;

import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * 提交反馈请求后发生
 */
class FeedbackCallback extends AbsAPICallback<ResultBean> {
    final PlayerViewModel viewModel;

    FeedbackCallback(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(ResultBean bean) {
        onFeedbackSuccess(bean);
    }

    public void onFeedbackSuccess(ResultBean bean) {
        ToastUtils.show(viewModel.application, "提交成功,感谢您的反馈");
        // postValue works from any thread; SUCCESS replaces the LOADING value that submitFeedback
        // posted.
        viewModel.collectStatus.postValue(NetStatus.SUCCESS);
    }


    @Override
    protected void onError(String msg) {
        // A failure shows the server's message; collectStatus changes to ERROR.
        ToastUtils.show(viewModel.application, msg);
        viewModel.collectStatus.postValue(NetStatus.ERROR);
    }
}
