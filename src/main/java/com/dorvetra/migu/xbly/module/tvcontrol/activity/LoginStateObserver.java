/*
 * Observes login-state changes as a lifecycle Observer. It posts RxBus event 540001 when the user
 * is logged in and the activity's loginHandled flag is still false.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;

class LoginStateObserver implements Observer {
    final TvControlActivity activity;

    LoginStateObserver(TvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object userInfo) {
        // The observed value is cast to UserInfo, so a value of any other type throws
        // ClassCastException.
        onLoginChanged((UserInfo) userInfo);
    }

    public void onLoginChanged(@Nullable UserInfo userInfo) {
        // The passed UserInfo is never read. The check uses the activity flag and UserManager's
        // current state, so each notification posts the event again while loginHandled stays
        // false.
        if (!activity.loginHandled && UserManager.getInstance().isLoggedIn()) {
            Log.d("guowtest", "---login------");
            RxBus.getInstance().post(new RxEven(540001));
        }
    }
}
