/*
 * Forwards every UserInfo value it receives, including null, to VipFragment's controller through
 * bindUserInfo, so the controller rebinds whenever the observed user record changes.
 */
package com.dorvetra.migu.xbly.home;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

//监测切换用户
class VipUserObserver implements Observer<UserInfo> {

    final VipFragment vipFragment;

    VipUserObserver(VipFragment vipFragment) {
        this.vipFragment = vipFragment;
    }

    @Override
    public void onChanged(@Nullable UserInfo userInfo) {
        updateUserInfo(userInfo);
    }

    public void updateUserInfo(@Nullable UserInfo userInfo) {
        vipFragment.controller.bindUserInfo(userInfo);
    }

}
