/*
 * Reports the outcome of a TV-side login request as toasts on the home activity.
 */
package com.dorvetra.migu.xbly;

import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.user.bean.OttLoginbean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class LoginCallback extends AbsAPICallback<OttLoginbean> {
    final HomeActivity activity;
    LoginCallback(final HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onNext(OttLoginbean loginbean) {
        // A result code of 0 shows a fixed success message; any other code shows the server's
        // result message instead.
        if (loginbean.getResultCode() == 0) {
            ToastUtils.show(activity.getApplicationContext(), "TV\u7aef\u767b\u5f55\u6210\u529f");
        } else {
            ToastUtils.show(activity.getApplicationContext(), loginbean.getResultMsg());
        }
    }
    @Override
    public void onError(String msg) {
        ToastUtils.show(activity,msg);
    }
    @Override
    public void onCompleted() {
    }
}
