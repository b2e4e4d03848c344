/*
 * Observer of UserInfo changes for HomeFragment. Every value it receives, including null, is
 * forwarded through updateUserInfo to homeView.bindUserInfo, so the view is rebound whenever the
 * observed user record changes.
 */
package com.dorvetra.migu.xbly.home;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

class HomeFragmentUserObserver implements Observer<UserInfo> {

    final HomeFragment fragment;

    HomeFragmentUserObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable UserInfo userInfo) {
        updateUserInfo(userInfo);
    }

    public void updateUserInfo(@Nullable UserInfo userInfo) {
        fragment.homeView.bindUserInfo(userInfo);
    }

}
