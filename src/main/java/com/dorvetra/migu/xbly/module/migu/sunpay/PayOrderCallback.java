/*
 * Handles the server reply to createOrder. It merges the returned order data with the caller's
 * PayBean into a SunPayBean and passes it to MiguPayManager.startPay. Success and failure both end
 * by dismissing and clearing the shared progress dialog.
 */
package com.dorvetra.migu.xbly.module.migu.sunpay;

import android.app.Activity;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.migu.bean.PayBean;
import com.dorvetra.migu.xbly.module.migu.bean.SunPayBean;
import com.dorvetra.migu.xbly.module.migu.bean.SunPayInfoBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.ToastUtils;

final class PayOrderCallback extends AbsAPICallback {
    final PayBean payBean;
    final Activity activity;
    PayOrderCallback(PayBean payBean, Activity activity) {
        this.payBean = payBean;
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The raw response is cast without a type check; handleResult assumes a SunPayInfoBean
        // result.
        ResponseBean respData = (ResponseBean) o;
        handleResult(respData);
    }

    /**
     * The server trade number becomes both the SunPayBean's order number and the PayBean's order
     * id. The phone number comes from the logged-in user, and price and resType come from the
     * caller's bean. operType is read back from the new SunPayBean, which this method does not
     * set.
     */
    public void handleResult(ResponseBean<SunPayInfoBean> response) {
        if (response == null || response.getResult() == null){
            ToastUtils.show(activity, "");
        }
        else {
            SunPayInfoBean sunPayInfoBean = response.getResult();
            SunPayBean sunPayBean = new SunPayBean();
            sunPayBean.setContentId(sunPayInfoBean.getContentId());
            sunPayBean.setCpId(sunPayInfoBean.getCpId());
            sunPayBean.setOrderNo(sunPayInfoBean.getTradeNo());
            UserInfo userInfo = (UserInfo) UserManager.getInstance().getUserData().getValue();
            sunPayBean.setPayTel(userInfo.getMdn());
            sunPayBean.setSpCode("");
            sunPayBean.setcType("");
            sunPayBean.setPrice(payBean.getPrice());

            sunPayBean.setResType(payBean.getResType());

            // Both values must be in place before startPay because later SDK calls read them from
            // MiguPayManager; createOrder has already cleared the previous ones.
            MiguPayManager.cpParam = sunPayInfoBean.getCpparam();
            payBean.setOrderId(sunPayInfoBean.getTradeNo());
            payBean.setOperType(sunPayBean.getOperType());
            sunPayBean.setPayBean(payBean);

            MiguPayManager.feeRequestSeq = CommonUtils.randomString(30);
            MiguPayManager.startPay(activity, sunPayBean);
        }
        // This runs after startPay on success, so the dialog closes once the SDK policy query has
        // been sent.
        if (MiguPayManager.progressDialog != null && MiguPayManager.progressDialog.isShowing()) {
            MiguPayManager.progressDialog.dismiss();
        }
        MiguPayManager.progressDialog = null;
    }

    @Override
    protected void onError(String errorMsg) {
        if (MiguPayManager.progressDialog != null && MiguPayManager.progressDialog.isShowing()) {
            MiguPayManager.progressDialog.dismiss();
        }
        MiguPayManager.progressDialog = null;
        ToastUtils.show(XbApplication.getMainContext(), errorMsg);
    }
}
