/*
 * Observes the network status for the player activity. It acts only on SUCCESS, where it attaches
 * the activity's web view; LOADING and ERROR leave the screen unchanged.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.net.NetStatus;

class NetStatusObserver implements Observer<NetStatus> {

    final DorvetraPlayerActivity activity;

    NetStatusObserver(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable NetStatus netStatus) {
        onNetStatusChanged(netStatus);
    }

    public void onNetStatusChanged(@Nullable NetStatus netStatus) {
        // Any status other than these three falls through every branch and is also ignored.
        if (netStatus.equals(NetStatus.LOADING)) {

        } else if (netStatus.equals(NetStatus.SUCCESS)) {
            activity.attachWebView();
        } else if (netStatus.equals(NetStatus.ERROR)) {


        }
    }
}
