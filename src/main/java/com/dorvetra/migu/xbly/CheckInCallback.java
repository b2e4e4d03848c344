/*
 * Handles the check-in response for the start screen and then hands control back to StartActivity.
 * On success it stores the subscriber id on the cached user, records the separate-pay setting, and
 * either clears or refreshes the cached launch image before calling onSplashFinished. On error it
 * shows the message as a toast and still calls onSplashFinished, so the start flow continues
 * either way. fromSplash is only carried through to that final call.
 */
package com.dorvetra.migu.xbly;

import com.dorvetra.migu.xbly.base.AppConfig;
import com.dorvetra.migu.xbly.home.bean.CheckInBean;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class CheckInCallback extends AbsAPICallback {
    final StartActivity activity;
    final boolean fromSplash;

    CheckInCallback(StartActivity startActivity, boolean isSplash) {
        this.activity = startActivity;
        this.fromSplash = isSplash;
    }

    @Override
    public void onNext(Object obj) {
        handleCheckIn((CheckInBean) obj);
    }

    @Override
    protected void onError(String message) {
        ToastUtils.show(activity, message);
        activity.onSplashFinished(fromSplash);
    }

    public void handleCheckIn(CheckInBean bean) {
        // The user is updated only when one is already loaded; with no cached user, the subscriber
        // id from the response is dropped.
        UserInfo userInfo = UserManager.getInstance().getUserData().getValue();
        if (userInfo != null) {
            userInfo.setSuberId(bean.getResult().getSuberId());
            UserManager.getInstance().saveUser(userInfo);
        }
        AppConfig.getInstance().setSeparatelyPay(bean.getResult().isSeparatelyPay());
        if (bean.getResult().getNeedUpdate() != 0) {
            // Version part of the APK file name; the result is not used.
            String apkFileName = bean.getResult().getApkUrl().substring(bean.getResult().getApkUrl().lastIndexOf("/") + 1);
            apkFileName.substring(apkFileName.lastIndexOf("_") + 1, apkFileName.lastIndexOf("."));
        }
        // A missing or empty image, or an expiration time of 0, clears all four launch keys so no
        // stale image is kept; otherwise cacheLaunchImage downloads and stores the new one.
        if (bean.getResult().getLaunchImage() == null || bean.getResult().getLaunchImage().isEmpty() || bean.getResult().getExpreationTime() == 0) {
            String empty = "";
            PreferenceUtil.putString(activity.getApplicationContext(), "launchImage", empty);
            PreferenceUtil.putString(activity.getApplicationContext(), "launchLink", empty);
            PreferenceUtil.putString(activity.getApplicationContext(), "launchId", empty);
            PreferenceUtil.putLong(activity.getApplicationContext(), "expreationTime", 0);
        } else {
            activity.cacheLaunchImage(bean.getResult().getLaunchImage(), bean.getResult().getLaunchLink(), bean.getResult().getExpreationTime(), bean.getResult().getLaunchId());
        }
        activity.onSplashFinished(fromSplash);
    }
}
