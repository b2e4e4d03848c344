/*
 * Stores the point type data from the response in UserManager only when both the bean and its
 * result are present; a missing result or a request error leaves the stored value unchanged.
 */
package com.dorvetra.migu.xbly;

import com.dorvetra.migu.xbly.home.bean.PointTypeBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.user.UserManager;

class PointTypeCallback extends AbsAPICallback {
    final StartActivity activity;

    PointTypeCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onNext(Object obj) {
        handlePointTypes((PointTypeBean) obj);
    }

    @Override
    protected void onError(String message) {}

    public void handlePointTypes(PointTypeBean bean) {
        if (bean != null && bean.getResult() != null) {
            UserManager.setPointInfo(bean.getResult());
        }
    }
}
