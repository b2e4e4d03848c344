/*
 * Routes Rx bus events for a BaseWebActivity by integer code. Payment, purchase and login results
 * are posted as "1" or "true" to the JavaScript callback names stored on activity.jsFunction, each
 * name being set to null after it is used; the page is reloaded with needRefershData when no
 * callback is waiting. Share results post "success", "cancel" or "fail". Any other code does
 * nothing.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.net.Uri;

import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;

class RxEventWebSubscriber implements rx.functions.Action1<RxEven> {
    final BaseWebActivity activity;

    RxEventWebSubscriber(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(RxEven rxEven) {
        // With no webViewFactory, a 540025 event fails this condition and matches no later branch,
        // so nothing happens.
        if (rxEven.getEven() == 540025
                && activity.webViewFactory != null) {
            // 处理阳光雨露支付结果回调
            if (activity.jsFunction != null && activity.jsFunction.sunPayCallback != null) {
                activity.webViewFactory.postToUi(activity.jsFunction.sunPayCallback, "1");
                // Nulling the stored name means a second 540025 event no longer reaches this
                // block.
                activity.jsFunction.sunPayCallback = null;
                //购买阳光会员成功后，刷新用户信息
                if (activity.jsFunction.buySunVip) {
                    UserInfo loginUserInfo = UserManager.getInstance().getUserData().getValue();
                    // Sets the flag on the current user object in memory; buySunVip is then reset
                    // either way.
                    loginUserInfo.setVipFlag(1);
                }
                activity.jsFunction.buySunVip = false;
            }
        } else if (rxEven.getEven() == 550002 || rxEven.getEven() == 550003) {
            // 购买结果：有回调则通知网页，否则刷新页面
            if (activity.webViewFactory != null) {
                // Both a null and an empty callback name count as none, which leads to a reload
                // instead.
                if (activity.jsFunction.mBuyCallback != null && !activity.jsFunction.mBuyCallback.isEmpty()) {
                    activity.webViewFactory.postToUi(activity.jsFunction.mBuyCallback, "1");
                    activity.jsFunction.mBuyCallback = null;
                } else {
                    activity.needRefershData();
                }
            }
        } else if (rxEven.getEven() == 550004
                && activity.webViewFactory != null) {
            if (activity.jsFunction.mBuyCallback != null && !activity.jsFunction.mBuyCallback.isEmpty()) {
                activity.webViewFactory.postToUi(activity.jsFunction.mBuyCallback, "1");
                activity.jsFunction.mBuyCallback = null;
            } else {
                activity.needRefershData();
            }
        } else if (rxEven.getEven() == 540001
                && activity.webViewFactory != null) {
            if (activity.isDuibaLogin) {
                // Resetting the flag before loading means later 540001 events go to the login
                // callback or a reload instead.
                activity.isDuibaLogin = false;
                //兑吧登录通知成功，调用/duiba/autologin来获取兑换地址，回调时，使用回传的地址进行加载。
                activity.webViewFactory.loadUrl2(AppConfig.API_HOST + "mgxbapp/duiba/autologin?dbredirect=" + Uri.encode(activity.webViewFactory.getUrl2()));
            } else if (activity.jsFunction.loginCallback != null && !activity.jsFunction.loginCallback.isEmpty()) {
                activity.webViewFactory.postToUi(activity.jsFunction.loginCallback, "true");
                activity.jsFunction.loginCallback = null;
            } else {
                activity.needRefershData();
            }
        } else if (rxEven.getEven() == 540004) {
            // Ignores a null message and any message not ending in profile.
            if (rxEven.getMessage() != null && rxEven.getMessage().endsWith("profile")) {
                activity.needRefershData();
            }
        } else if (rxEven.getEven() == 540035) {
            //分享成功
            try {
                // The share callback stays set after use, so later share events post to it again;
                // a null webViewFactory or jsFunction throws here and the catch drops the event.
                activity.webViewFactory.postToUi(activity.jsFunction.shareCallback, "success");
            } catch (Exception e) {
                //can do nothing
            }
        } else if (rxEven.getEven() == 540039) {
            //取消分享
            try {
                activity.webViewFactory.postToUi(activity.jsFunction.shareCallback, "cancel");
            } catch (Exception e) {
                //can do nothing
            }
        } else if (rxEven.getEven() == 540028) {
            //分享失败
            try {
                activity.webViewFactory.postToUi(activity.jsFunction.shareCallback, "fail");
            } catch (Exception e) {
                //can do nothing
            }
        }
    }
}
