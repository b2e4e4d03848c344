/*
 * RxBus handler that reacts to three groups of event codes by updating the activity's playback
 * state.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;

import rx.functions.Action1;

class PlayerEventSubscriber implements Action1<RxEven> {
    final VideoPlayActivity activity;

    PlayerEventSubscriber(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void call(RxEven rxEven) {
        // The checks are separate ifs, not else-ifs, but each code matches only one of them, so at
        // most one branch runs per event.
        if (rxEven.getEven() == 550003 || rxEven.getEven() == 540026 || rxEven.getEven() == 550002) {
            this.activity.isFreeTrial = true;
            UserManager.getInstance().upgradeToVip();
            this.activity.setPlaybackState(3);
        }
        if (rxEven.getEven() == 540001) {
            this.activity.reloadSeries();
            this.activity.setPlaybackState(4);
        }
        // This code leaves isFreeTrial and the user unchanged; it records the current id and then
        // sets state 3.
        if (rxEven.getEven() == 540035) {
            this.activity.lastPlayedId = this.activity.currentDetail.getId();
            this.activity.setPlaybackState(3);
        }
    }
}
