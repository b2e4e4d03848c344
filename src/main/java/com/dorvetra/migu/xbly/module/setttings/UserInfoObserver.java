/*
 * Updates the settings screen when user info changes. The exit button's label follows the login
 * state, then the activity reloads the item list into the adapter through its view model.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

import java.util.List;

class UserInfoObserver implements Observer {
    final SettingsActivity activity;
    final List list;
    final SettingsAdapter adapter;

    UserInfoObserver(SettingsActivity activity,List list, SettingsAdapter adapter) {
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        handleUserInfo((UserInfo) o);
    }

    public void handleUserInfo(@Nullable UserInfo userInfo) {
        // isLogin picks between the logout label and the login label; the item reload below runs
        // in both cases.
        if (userInfo.isLogin())
            activity.exit.setText("退出登录");
        else
            activity.exit.setText("登录");
        activity.loadItems(activity.viewModel, list, adapter);
    }
}
