/*
 * Reports the outcome of a submission request on the view model's feedbackStatus live data, as
 * SUCCESS or ERROR.
 */
package com.dorvetra.migu.xbly.module.setttings;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.NetStatus;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class SubmitCallback extends AbsAPICallback<ResponseBean<Boolean>> {

    final SettingsViewModle viewModel;

    SubmitCallback(SettingsViewModle viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(ResponseBean<Boolean> data) {
        handleSubmitResult(data);
    }

    @Override
    protected void onError(String message) {
        // The error message is shown as a toast before ERROR is posted.
        ToastUtils.show(XbApplication.getInstance(), message);
        viewModel.feedbackStatus.setValue(NetStatus.ERROR);
    }

    /**
     * The Boolean inside the response is not read, so a result of false still posts SUCCESS.
     */
    public void handleSubmitResult(ResponseBean<Boolean> result) {
        viewModel.feedbackStatus.setValue(NetStatus.SUCCESS);
    }
}
