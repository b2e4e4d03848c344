/*
 * Watches the user LiveData for the player activity and reacts only to a change from logged out to
 * logged in. The activity's isLoggedIn field serves as the remembered earlier state.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.user.UserManager;

class LoginStateObserver implements Observer<UserInfo> {

    final DorvetraPlayerActivity activity;

    LoginStateObserver(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable UserInfo user) {
        onUserLoggedIn(user);
    }

    public void onUserLoggedIn(@Nullable UserInfo user) {
        // 如果发现这个之前没登录，现在登录了，需刷新下播放器
        if (!activity.isLoggedIn && UserManager.getInstance().isLoggedIn()) {
            Log.d("logintest", "---login------");
            activity.isLoggedIn = true;
            activity.viewModel.updateResource(activity.resourceId);
            activity.loadSeries(false);
            activity.paidFlag = false;
        }
    }
}
