/*
 * Maps login NetStatus changes onto the fragment's UI. LOADING shows the loading indicator.
 * SUCCESS hides the keyboard, dismisses the indicator and finishes the hosting activity. ERROR
 * only dismisses the indicator.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;

class LoginResultObserver implements Observer<NetStatus> {
    final LoginFragment fragment;

    LoginResultObserver(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable NetStatus status) {
        onLoginResultChanged(status);
    }

    public void onLoginResultChanged(@Nullable NetStatus status) {
        // Statuses other than LOADING, SUCCESS and ERROR match no branch and leave the UI
        // unchanged.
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
