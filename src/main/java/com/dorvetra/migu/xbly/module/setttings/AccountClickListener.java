/*
 * Handles a tap on the account entry: a logged-in user gets a user-status reload through the
 * activity's view model, anyone else is sent to the login screen.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.view.View;

import com.dorvetra.migu.xbly.module.user.UserManager;

class AccountClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    AccountClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.getInstance().isLoggedIn())
            activity.viewModel.loadUserStatus();
        else
            UserManager.openUserActivity(activity);
    }
}
