package com.dorvetra.migu.xbly.module.order;

import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.order.bean.MyorderBean;

/**
 * The purchased list: shown, or the empty state when there is none; an error offers a reload.
 */
class MyorderCallback extends AbsAPICallback<MyorderBean> {
    final MyorderActivity activity;

    MyorderCallback(MyorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(MyorderBean bean) {
        if (bean.getResult() == null || bean.getResult().isEmpty()) {
            activity.loadingUi.showEmpty();
        } else {
            activity.loadingUi.hideLoading();
            activity.showOrders(bean.getResult());
        }
    }

    @Override
    protected void onError(String msg) {
        activity.loadingUi.showError(msg);
    }
}
