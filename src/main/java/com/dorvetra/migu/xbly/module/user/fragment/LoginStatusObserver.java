/*
 * Reacts to login NetStatus changes with the same steps as LoginResultObserver. LOADING shows the
 * loading indicator. SUCCESS hides the keyboard, removes the indicator and finishes the host
 * activity. ERROR just removes the indicator.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;

class LoginStatusObserver implements Observer<NetStatus> {

    final LoginFragment fragment;

    LoginStatusObserver(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable NetStatus status) {
        onLoginStatusChanged(status);
    }

    public void onLoginStatusChanged(@Nullable NetStatus status) {
        // Any other status value falls through every branch and leaves the screen as it was.
        if (status.equals(NetStatus.LOADING)) {
            fragment.showLoading();
        } else if (status.equals(NetStatus.SUCCESS)) {
            fragment.hideKeyboard();
            fragment.dismissLoading();
            fragment.getActivity().finish();
        } else if (status.equals(NetStatus.ERROR)) {
            fragment.dismissLoading();
        }
    }
}
