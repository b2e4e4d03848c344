/*
 * Passes each UserInfo change from the observed LiveData to ListenFragment's controller through
 * bindUserInfo, null values included.
 */
package com.dorvetra.migu.xbly.home;

class ListenUserObserver implements android.arch.lifecycle.Observer<com.dorvetra.migu.xbly.module.database.table.UserInfo> {
    final com.dorvetra.migu.xbly.home.ListenFragment fragment;

    @Override
    public void onChanged(@android.support.annotation.Nullable com.dorvetra.migu.xbly.module.database.table.UserInfo user) {
        this.updateUser(user);
    }

    public void updateUser(@android.support.annotation.Nullable com.dorvetra.migu.xbly.module.database.table.UserInfo user) {
        // The controller is read from the fragment on each change rather than kept in this
        // observer.
        this.fragment.controller.bindUserInfo(user);
    }

    ListenUserObserver(com.dorvetra.migu.xbly.home.ListenFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
