/*
 * Reports the outcome of a request made for SearchFeedbackActivity. On success it hides the
 * progress dialog, shows a toast, empties the feedback text and closes the activity. On error it
 * shows a failure toast and only hides the dialog, leaving the typed text in place for another
 * try.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class FeedbackApiCallback extends AbsAPICallback<ResultBean> {
    FeedbackApiCallback(SearchFeedbackActivity activity) {
        this.activity = activity;
    }

    final SearchFeedbackActivity activity;

    @Override
    public void onNext(ResultBean data) {
        handleResult(data);
    }

    @Override
    protected void onError(String msg) {
        ToastUtils.show(XbApplication.getInstance(), "提交失败，请重试...");
        activity.dismissProgressDialog();
    }

    public void handleResult(ResultBean result) {
        activity.dismissProgressDialog();
        ToastUtils.show(XbApplication.getInstance(), "提交成功");
        activity.feedbackMessage.setText("");
        activity.finish();
    }
}
