/*
 * Reports a finished unsubscribe: a delivered response shows a success toast and resets the cached
 * user's VIP type to 0, while an error only shows its message.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class UnsubscribeSuccessCallback extends AbsAPICallback {

  final DynamicpageActivity activity;

  UnsubscribeSuccessCallback(DynamicpageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object data) {
    handleResult((ResponseBean<Boolean>) data);
  }

  /**
   * The Boolean carried in data is not read here.
   */
  public void handleResult(ResponseBean<Boolean> data) {
    ToastUtils.show(activity, "退订成功");
    UserInfo userInfo = UserManager.getInstance().getUserData().getValue();
    userInfo.setVipType(0);

  }

  @Override
  protected void onError(String err) {
    ToastUtils.show(activity, err);
  }
}
