/*
 * Handles the user-info response requested by UserInfoFetcher. On success the user is marked with
 * state 1 and saved through UserManager. A ResultException replaces the user with the default one,
 * and other errors go to the base class handling. onError(String) logs the message and shows it as
 * a toast unless it is the not-logged-in text.
 */
package com.dorvetra.migu.xbly.module.user;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.ResultException;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class UserInfoCallback extends AbsAPICallback {
    UserInfoCallback(UserInfoFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public void onNext(Object response) {
        handleUserInfo((ResponseBean) response);
    }

    public void onError(Throwable e) {
        if (e instanceof ResultException)
            UserManager.getInstance().createDefaultUser();
        else
            super.onError(e);
    }

    public void handleUserInfo(ResponseBean<UserInfo> response) {
        // createDefaultUser saves its user with state 0 instead.
        response.getResult().setUserState(1);
        UserManager.getInstance().saveUser(response.getResult());
    }

    protected void onError(String message) {
        LogUtil.errorWithTag("cjp Interface", "mgxbapp/user/get/info   message = " + message);
        // The constant is the receiver of equals, so a null message does not throw here.
        if (!"未登录或登录失效".equals(message)) {
            ToastUtils.show(XbApplication.getMainContext(), message);
        }
    }

    final UserInfoFetcher fetcher;
}
