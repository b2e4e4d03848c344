/*
 * Forwards every UserInfo change, null included, to SeeFragment's controller through bindUserInfo.
 */
package com.dorvetra.migu.xbly.home;

class SeeUserObserver implements android.arch.lifecycle.Observer<com.dorvetra.migu.xbly.module.database.table.UserInfo> {
    final com.dorvetra.migu.xbly.home.SeeFragment fragment;

    @Override
    public void onChanged(@android.support.annotation.Nullable com.dorvetra.migu.xbly.module.database.table.UserInfo userInfo) {
        this.updateUser(userInfo);
    }

    public void updateUser(@android.support.annotation.Nullable com.dorvetra.migu.xbly.module.database.table.UserInfo userInfo) {
        // The controller is read from the fragment each time a change arrives.
        this.fragment.controller.bindUserInfo(userInfo);
    }

    SeeUserObserver(com.dorvetra.migu.xbly.home.SeeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
