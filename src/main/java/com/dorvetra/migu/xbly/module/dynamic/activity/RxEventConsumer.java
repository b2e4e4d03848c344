/*
 * Answers web page callbacks held in the activity's jsFunction when RxBus events arrive: a
 * matching event posts a result string to the stored callback through webHelper and then clears
 * it. Events are ignored while webHelper is null, which is the case until the web row has been
 * created.
 */
package com.dorvetra.migu.xbly.module.dynamic.activity;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;

class RxEventConsumer implements rx.functions.Action1<RxEven> {

  final TjDetailActivity activity;

  RxEventConsumer(TjDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(RxEven rxEven) {

    if (rxEven.getEven() == 540025 && activity.webHelper != null) { // 音宝支付结果回调网页

      if (activity.jsFunction != null && activity.jsFunction.sunPayCallback != null) {
        activity.webHelper.postToUi(activity.jsFunction.sunPayCallback, "1");

        // Cleared after posting so that a repeated event cannot call the page a second time.
        activity.jsFunction.sunPayCallback = null;

        // A pending VIP purchase marks the cached user as VIP, and the flag is reset either way.
        if (activity.jsFunction.buySunVip) {
          UserInfo userInfo = UserManager.getInstance().getUserData().getValue();
          userInfo.setVipFlag(1);
        }

        activity.jsFunction.buySunVip = false;
      }

    } else if ((rxEven.getEven() == 550002 || rxEven.getEven() == 550003)
            && activity.webHelper != null) { // 购买结果回调网页

      if (activity.jsFunction.mBuyCallback != null && !activity.jsFunction.mBuyCallback.isEmpty()) {

        activity.webHelper.postToUi(activity.jsFunction.mBuyCallback, "1");

        activity.jsFunction.mBuyCallback = null;
      }
    } else if (rxEven.getEven() == 540001 && activity.webHelper != null) { // 登录结果回调网页
      if (activity.jsFunction.loginCallback != null && !activity.jsFunction.loginCallback.isEmpty()) {
        activity.webHelper.postToUi(activity.jsFunction.loginCallback, "true");
        activity.jsFunction.loginCallback = null;
      }
    }
  }
}
