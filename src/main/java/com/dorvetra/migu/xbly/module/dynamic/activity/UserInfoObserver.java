package com.dorvetra.migu.xbly.module.dynamic.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;

/**
 * Forwards user data changes to DynamicpageActivity.updateVipView. A null value is passed on
 * unchanged; a non-UserInfo value fails the cast.
 */
class UserInfoObserver implements Observer {

  final DynamicpageActivity activity;

  UserInfoObserver(DynamicpageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(@Nullable Object userInfo) {
    updateUserInfo((UserInfo) userInfo);
  }
  public void updateUserInfo(@Nullable UserInfo userInfo) {

    activity.updateVipView(userInfo);
  }
}
