/*
 * Handles the getSunPayInfo reply that follows a true policy check. It builds a SunPayBean from
 * the server's product fields and a new PayBean, then calls MiguPayManager.startPay. The shared
 * progress dialog is closed in every case.
 */
package com.dorvetra.migu.xbly.module.migu.sunpay;

import android.app.Activity;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.migu.bean.PayBean;
import com.dorvetra.migu.xbly.module.migu.bean.SunPayBean;
import com.dorvetra.migu.xbly.module.migu.bean.SunPayInfoBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.ToastUtils;

final class SunPayInfoCallback extends AbsAPICallback {
    final Activity activity;
    SunPayInfoCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        ResponseBean respData = (ResponseBean) o;
        handleResult(respData);
    }

    /**
     * Unlike PayOrderCallback, the phone number here comes from the server reply rather than the
     * logged-in user, and the order id comes from the server's orderId field.
     */
    public void handleResult(ResponseBean<SunPayInfoBean> response) {
        if (response == null || response.getResult() == null){
            ToastUtils.show(XbApplication.getMainContext(), "");
        }else {
            SunPayInfoBean sunPayInfoBean = response.getResult();
            SunPayBean sunPayBean = new SunPayBean();
            sunPayBean.setProductId(sunPayInfoBean.getProductId());
            sunPayBean.setOrderNo(sunPayInfoBean.getOrderId());
            sunPayBean.setCpId(sunPayInfoBean.getCpId());
            sunPayBean.setServCode(sunPayInfoBean.getServCode());
            sunPayBean.setPayTel(sunPayInfoBean.getTel());
            sunPayBean.setSpCode(sunPayInfoBean.getSpCode());
            sunPayBean.setcType(sunPayInfoBean.getCType());
            sunPayBean.setIsMonthly(sunPayInfoBean.getIsMonthly());
            sunPayBean.setPrice(sunPayInfoBean.getPrice());
            // The same resType, 288, is set on both beans, so the two stay consistent.
            sunPayBean.setResType(288);
            sunPayBean.setOperType(sunPayInfoBean.getOperType());

            MiguPayManager.cpParam = sunPayInfoBean.getCpparam();
            PayBean payBean = new PayBean();
            payBean.setResType(288);
            // A fixed, non-empty name always passes the name check in isPayBeanValid. The server
            // price must still be above zero, or startPay rejects the bean.
            payBean.setName("订购成功后，系统每月自动扣取话费余额，当月退订次月不再收费");
            payBean.setPrice(sunPayInfoBean.getPrice());
            payBean.setOrderId(sunPayInfoBean.getOrderId());
            payBean.setOperType(sunPayBean.getOperType());
            sunPayBean.setPayBean(payBean);

            // A new sequence for this payment, set before startPay so that later code requests and
            // submitPay read it.
            MiguPayManager.feeRequestSeq = CommonUtils.randomString(30);
            MiguPayManager.startPay(activity, sunPayBean);
        }
        // Runs on both branches, so the dialog closes whether or not startPay was reached.
        if (MiguPayManager.progressDialog != null && MiguPayManager.progressDialog.isShowing()) {
            MiguPayManager.progressDialog.dismiss();
        }
        MiguPayManager.progressDialog = null;
    }

    @Override
    protected void onError(String errorMsg) {
        ToastUtils.show(XbApplication.getMainContext(), errorMsg);
        if (MiguPayManager.progressDialog != null && MiguPayManager.progressDialog.isShowing()) {
            MiguPayManager.progressDialog.dismiss();
        }
        MiguPayManager.progressDialog = null;
    }
}
