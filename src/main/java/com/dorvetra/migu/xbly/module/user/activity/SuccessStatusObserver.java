/*
 * Watches a network status stream and, only when it reports SUCCESS, asks the view model to update
 * the profile with the month and year field texts as read at that moment. All other statuses are
 * ignored.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;

class SuccessStatusObserver implements Observer {
    final ProfileActivity activity;

    SuccessStatusObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object obj) {
        onSuccessStatus((NetStatus) obj);
    }

    public void onSuccessStatus(@Nullable NetStatus bookLoadStatus) {
        if (bookLoadStatus.equals(NetStatus.SUCCESS)) {
            this.activity.viewModel.updateProfile(this.activity.month.getText().toString(), this.activity.year.getText().toString());
        }
    }
}
