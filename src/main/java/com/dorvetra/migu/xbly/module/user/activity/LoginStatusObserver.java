/*
 * Maps network status updates onto the profile activity. LOADING shows the loading dialog, SUCCESS
 * closes the keyboard and dialog and then finishes the activity, and ERROR only dismisses the
 * dialog.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;

class LoginStatusObserver implements Observer {
    final ProfileActivity activity;

    LoginStatusObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object obj) {
        handleNetStatus((NetStatus) obj);
    }

    public void handleNetStatus(@Nullable NetStatus bookLoadStatus) {
        // Any status other than LOADING, SUCCESS and ERROR falls through with no action.
        if (bookLoadStatus.equals(NetStatus.LOADING)) {
            this.activity.showLoadingDialog();
        } else if (bookLoadStatus.equals(NetStatus.SUCCESS)) {
            this.activity.closeKeyboard();
            this.activity.loadingDialog.dismiss();
            this.activity.finish();
        } else if (bookLoadStatus.equals(NetStatus.ERROR)) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
