/*
 * Handles the response that starts an unsubscribe: the returned spCode picks the next
 * DynamicpageActivity step, and every outcome, errors included, dismisses the activity's loading
 * dialog.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class UnsubscribeCallback extends AbsAPICallback {

  final DynamicpageActivity activity;

  UnsubscribeCallback(DynamicpageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object data) {
    // Unchecked cast: a response of another class throws ClassCastException here.
    handleResponse((ResponseBean<UnSubscribeBean>) data);
  }
  public void handleResponse(ResponseBean<UnSubscribeBean> data) {

    UnSubscribeBean bean = data.getResult();
    if (bean == null || bean.getSpCode() == null || bean.getSpCode().isEmpty()) {
      ToastUtils.show(activity, "退订参数获取失败,请稍后再试!");
      activity.loadingDialog.dismiss();
    } else {
      // Any code other than these two shows the same failure toast as a missing code.
      if (bean.getSpCode().equals("698001")) {
        activity.queryUnsubscribeInfo();
      } else if (bean.getSpCode().equals("698041")) {
        activity.checkPayEnvironment(activity, bean);
      } else {
        ToastUtils.show(activity, "退订参数获取失败,请稍后再试!");
      }
      activity.loadingDialog.dismiss();
    }
  }

  @Override
  protected void onError(String err) {
    ToastUtils.show(activity, err);
    activity.loadingDialog.dismiss();
  }
}
