/*
 * Ties a NetStatus stream to the fragment's SMS countdown: LOADING starts it, ERROR cancels it,
 * and SUCCESS leaves it alone.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;

class LoadingStatusObserver implements Observer<NetStatus> {
    final LoginFragment fragment;

    LoadingStatusObserver(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable NetStatus status) {
        onLoadingStatusChanged(status);
    }

    /**
     * SUCCESS falls into an empty branch, so a countdown started by LOADING is left running. Any
     * status other than the three listed changes nothing.
     */
    public void onLoadingStatusChanged(@Nullable NetStatus status) {
        if (status.equals(NetStatus.LOADING)) {
            fragment.startSmsCountdown();
        } else if (status.equals(NetStatus.SUCCESS)) {
        } else if (status.equals(NetStatus.ERROR)) {
            fragment.cancelSmsCountdown();
        }
    }
}
