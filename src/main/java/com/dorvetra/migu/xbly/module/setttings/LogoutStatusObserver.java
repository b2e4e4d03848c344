/*
 * Maps each logout status on the view model to the activity's tip dialog: LOADING opens it with a
 * progress message, SUCCESS and ERROR both close it.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;

class LogoutStatusObserver implements Observer {
    final SettingsActivity activity;

    LogoutStatusObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object netStatus) {
        handleLogoutStatus((NetStatus) netStatus);
    }

    /**
     * The value is cast to NetStatus in onChanged and compared with equals; a status other than
     * these three leaves the dialog as it is.
     */
    public void handleLogoutStatus(@Nullable NetStatus netStatus) {
        if (netStatus.equals(NetStatus.LOADING)) {
            activity.showTip("正在退出登录");
        } else if (netStatus.equals(NetStatus.SUCCESS)) {
            activity.tipDialog.dismiss();
        } else if (netStatus.equals(NetStatus.ERROR)) {
            activity.tipDialog.dismiss();
        }
    }
}
