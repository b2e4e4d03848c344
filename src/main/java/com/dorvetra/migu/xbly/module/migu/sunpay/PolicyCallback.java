/*
 * Handles the checkPolicy reply that queryPolicy requested. Only a literal true result goes on to
 * queryProductInfo, and the progress dialog stays up for that next request. A false or null
 * result, or a network error, shows a toast and closes the dialog.
 */
package com.dorvetra.migu.xbly.module.migu.sunpay;

import android.app.Activity;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.ToastUtils;

final class PolicyCallback extends AbsAPICallback {
    final Activity activity;
    PolicyCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        ResponseBean respData = (ResponseBean) o;
        handleResult(respData);
    }

    public void handleResult(ResponseBean<Boolean> response) {
        // Boolean.TRUE.equals treats a null result the same as false.
        if (response == null || !Boolean.TRUE.equals(response.getResult())){
            ToastUtils.show(XbApplication.getMainContext(), "不支持该支付方式，试试其他的支付方式吧。");
            if (MiguPayManager.progressDialog != null && MiguPayManager.progressDialog.isShowing()) {
                MiguPayManager.progressDialog.dismiss();
            }
            MiguPayManager.progressDialog = null;
            return;
        }

        // The dialog is left showing on purpose; SunPayInfoCallback closes it when the product
        // request ends.
        MiguPayManager.queryProductInfo(activity);

    }

    @Override
    protected void onError(String errorMsg) {
        // Error path: the server's message is shown, and the dialog is cleared so the next
        // queryPolicy builds a new one.
        ToastUtils.show(XbApplication.getMainContext(), errorMsg);
        if (MiguPayManager.progressDialog != null && MiguPayManager.progressDialog.isShowing()) {
            MiguPayManager.progressDialog.dismiss();
        }
        MiguPayManager.progressDialog = null;
    }
}
