/*
 * Reacts to user data changes on a book player, and acts only when the player is marked logged out
 * while UserManager reports a login. It then sets the player's flag, asks its view model to
 * refresh the current resource and hides the pay control layout. Later changes while the flag is
 * set do nothing.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.user.UserManager;

class LoginObserver implements Observer {

    final BookPlayer player;

    LoginObserver(BookPlayer dorvetraPlayerActivity) {
        this.player = dorvetraPlayerActivity;
    }

    @Override
    public void onChanged(@Nullable Object userInfo) {
        onUserChanged((UserInfo) userInfo);
    }

    public void onUserChanged(@Nullable UserInfo userInfo) {
        if (!this.player.isLoggedIn && UserManager.getInstance().isLoggedIn()) {
            Log.d("guowtest", "---login------");
            this.player.isLoggedIn = true;
            this.player.viewModel.refreshCurrent();
            this.player.rlPaycontrol.setVisibility(View.GONE);
        }
    }
}
