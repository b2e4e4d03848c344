/*
 * Subscriber for RxEven events that ignores every event except one. When the event code is 540038
 * and the message passes CommonUtil.isValidString, it hands the message to loginWithToken on the
 * login view model.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.viewmodle.LoginViewModel;
import com.dorvetra.migu.xbly.utils.CommonUtil;

class RxEventSubscriber implements rx.functions.Action1<RxEven> {
    final LoginViewModel viewModel;
    final LoginFragment fragment;

    RxEventSubscriber(LoginFragment fragment, LoginViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void call(RxEven rxEven) {
        if (rxEven.getEven() == 540038 && CommonUtil.isValidString(rxEven.getMessage())) {
            this.viewModel.loginWithToken(rxEven.getMessage());
        }
    }
}
