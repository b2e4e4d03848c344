/*
 * Forwards every UserInfo change, null included, to MineFragment's controller through
 * bindUserInfo.
 */
package com.dorvetra.migu.xbly.home;

class MineUserObserver implements android.arch.lifecycle.Observer<com.dorvetra.migu.xbly.module.database.table.UserInfo> {
    final com.dorvetra.migu.xbly.home.MineFragment fragment;

    @Override
    public void onChanged(@android.support.annotation.Nullable com.dorvetra.migu.xbly.module.database.table.UserInfo user) {
        this.updateUser(user);
    }

    public void updateUser(@android.support.annotation.Nullable com.dorvetra.migu.xbly.module.database.table.UserInfo user) {
        // The controller is looked up on the fragment at delivery time, not stored here.
        this.fragment.controller.bindUserInfo(user);
    }

    MineUserObserver(com.dorvetra.migu.xbly.home.MineFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
