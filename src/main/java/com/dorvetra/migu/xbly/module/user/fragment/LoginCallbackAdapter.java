/*
 * Listener for StringSingleLiveEvent string events. Its callback ignores the delivered login hint,
 * so receiving an event changes nothing here.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

import com.dorvetra.migu.xbly.module.user.StringSingleLiveEvent;

class LoginCallbackAdapter implements StringSingleLiveEvent.StringEventListener {
    final LoginFragment fragment;

    LoginCallbackAdapter(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStringChanged(String loginHint) {
    }
}
