/*
 * Drives the activity's tip dialog from the status of the version fetch: LOADING shows a progress
 * tip, while SUCCESS and ERROR both dismiss it.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;

class VersionStatusObserver implements Observer {
    final SettingsActivity activity;

    VersionStatusObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object netStatus) {
        handleVersionStatus((NetStatus) netStatus);
    }

    /**
     * Both end states dismiss the tip that LOADING opened, and a status other than these three
     * leaves it as it is.
     */
    public void handleVersionStatus(@Nullable NetStatus netStatus) {
        if (netStatus.equals(NetStatus.LOADING)) {
            activity.showTip("正在获取版本信息");
        } else if (netStatus.equals(NetStatus.SUCCESS)) {
            activity.tipDialog.dismiss();
        } else if (netStatus.equals(NetStatus.ERROR)) {
            activity.tipDialog.dismiss();
        }
    }
}
