/*
 * Passes the popup list from the response to showFirstPopup. Any exception thrown while showing it
 * is caught and only its message is logged, so it does not leave onNext. Request errors are
 * ignored.
 */
package com.dorvetra.migu.xbly;

import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.LogUtil;

class PopupListCallback extends AbsAPICallback {
    final HomeActivity activity;

    PopupListCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onNext(Object obj) {
        handlePopupList((ResponseListBean) obj);
    }

    public void handlePopupList(ResponseListBean<PopupDialogBean> responseListBean) {
        try {
            activity.showFirstPopup(responseListBean.getResult());
        } catch (Exception e) {
            LogUtil.infoWithTag("XBLOG_HomeActivity", e.getMessage());
        }
    }

    @Override
    protected void onError(String message) {}
}
