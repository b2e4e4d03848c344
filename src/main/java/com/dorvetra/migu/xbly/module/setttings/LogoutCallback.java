/*
 * Receives the outcome of the logout request and publishes it on the view model's userStatus,
 * which LogoutStatusObserver watches to close the progress tip.
 */
package com.dorvetra.migu.xbly.module.setttings;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class LogoutCallback extends AbsAPICallback<ResultBean> {

    final SettingsViewModle viewModel;

    LogoutCallback(SettingsViewModle viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(ResultBean data) {
        handleLogoutResult(data);
    }

    @Override
    protected void onError(String message) {
        // Failure marks the status ERROR, then shows the server message as a toast and writes it
        // to the error log.
        viewModel.userStatus.setValue(NetStatus.ERROR);
        ToastUtils.show(XbApplication.getInstance(), message);
        LogUtil.errorWithTag("dev Interface", "mgxbapp/user/loginout   message = " + message);
    }

    /**
     * The response body is not inspected, so any onNext counts as success: the status goes to
     * SUCCESS first, then push is unbound and the current user is replaced with a default one
     * before the toast.
     */
    public void handleLogoutResult(ResultBean result) {
        viewModel.userStatus.setValue(NetStatus.SUCCESS);
        viewModel.unbindPush();
        UserManager.getInstance().createDefaultUser();
        ToastUtils.show(XbApplication.getInstance(), "退出登录成功");
    }
}
