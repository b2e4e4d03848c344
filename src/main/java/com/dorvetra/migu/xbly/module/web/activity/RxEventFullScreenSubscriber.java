/*
 * Dispatches Rx bus events, by their integer code, to the web page shown in a
 * BaseFullScreenWebActivity. Pending JavaScript callback names kept on activity.jsFunction are
 * answered through webViewFactory.postToUi with a result string. Payment and login callbacks are
 * cleared after one use, and when none is waiting the activity reloads through needRefershData.
 * Codes not listed are ignored.
 */
package com.dorvetra.migu.xbly.module.web.activity;

import android.net.Uri;

import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;

class RxEventFullScreenSubscriber implements rx.functions.Action1<RxEven> {

    final BaseFullScreenWebActivity activity;

    RxEventFullScreenSubscriber(BaseFullScreenWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(RxEven rxEven) {
        // The code test and the webViewFactory test share one condition, so a 540025 event with no
        // webViewFactory falls through to the later branches; none of them match, so the event is
        // dropped.
        if (rxEven.getEven() == 540025
                && activity.webViewFactory != null) {
            // 处理阳光雨露支付结果回调
            if (activity.jsFunction != null && activity.jsFunction.sunPayCallback != null) {
                activity.webViewFactory.postToUi(activity.jsFunction.sunPayCallback, "1");
                // Clearing the name makes a repeated 540025 event skip this whole block.
                activity.jsFunction.sunPayCallback = null;
                //购买阳光会员成功后，刷新用户信息
                if (activity.jsFunction.buySunVip) {
                    UserInfo loginUserInfo = UserManager.getInstance().getUserData().getValue();
                    // Only the in-memory user object returned by the manager is changed; buySunVip
                    // is reset below whether or not it was set.
                    loginUserInfo.setVipFlag(1);
                }
                activity.jsFunction.buySunVip = false;
            }
        } else if (rxEven.getEven() == 550002 || rxEven.getEven() == 550003) {
            // 购买结果：有回调则通知网页，否则刷新页面
            if (activity.webViewFactory != null) {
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
            // Uri.encode percent-encodes the current URL so its own ? and & stay inside the
            // dbredirect value, e.g. a/b?c=1 becomes a%2Fb%3Fc%3D1.
            if (activity.isDuibaLogin) {
                // The flag is cleared first, so only the first 540001 event after it is set loads
                // the autologin address.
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
            // A null message is skipped; only a message ending in profile triggers a reload.
            if (rxEven.getMessage() != null && rxEven.getMessage().endsWith("profile")) {
                activity.needRefershData();
            }
        } else if (rxEven.getEven() == 540035) {
            //分享成功
            try {
                // shareCallback is not cleared, so every share result posts to the same name; any
                // exception, such as from a null webViewFactory or jsFunction, is caught and the
                // event dropped.
                activity.webViewFactory.postToUi(activity.jsFunction.shareCallback, "success");
            } catch (Exception e) {
            }
        } else if (rxEven.getEven() == 540039) {
            //取消分享
            try {
                activity.webViewFactory.postToUi(activity.jsFunction.shareCallback, "cancel");
            } catch (Exception e) {
            }
        } else if (rxEven.getEven() == 540028) {
            //分享失败
            try {
                activity.webViewFactory.postToUi(activity.jsFunction.shareCallback, "fail");
            } catch (Exception e) {
            }
        }
    }

}
