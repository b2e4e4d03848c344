/*
 * Observes UserInfo changes and submits a NoOpRunnable to the AppExecutors IO executor for each
 * one. The delivered UserInfo, null or not, is never read.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;

class UserInfoObserver implements Observer<UserInfo> {
    final LoginFragment fragment;

    UserInfoObserver(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable UserInfo userInfo) {
        onUserInfoChanged(userInfo);
    }

    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        // 向后台线程投递一个空任务
        AppExecutors.getInstance().getIoExecutor().execute(new NoOpRunnable(this));
    }

}
