/*
 * Reacts to bus events for the home screen: event 550003 refetches the user info, and event 540001
 * rechecks VIP status only while tipShowing is set by the popup flow.
 */
package com.dorvetra.migu.xbly;

import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserInfoFetcher;

class RxEventSubscriber implements rx.functions.Action1<RxEven> {
    final HomeActivity activity;

    RxEventSubscriber(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void call(RxEven rxEven) {
        if (rxEven.getEven() == 550003) {
            UserInfoFetcher.getInstance().fetchUserInfo();
        } else if (activity.tipShowing && rxEven.getEven() == 540001) {
            activity.checkVipStatus();
        }
    }
}
