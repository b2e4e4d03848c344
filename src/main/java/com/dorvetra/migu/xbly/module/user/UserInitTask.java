/*
 * Runs on the IO executor from the UserManager constructor. It loads the cached user row queried
 * with "login" as LiveData and attaches it to userData as a source, observed by UserLoadObserver.
 */
package com.dorvetra.migu.xbly.module.user;

import com.dorvetra.migu.xbly.home.XbApplication;

 class UserInitTask implements Runnable {

     final UserManager manager;

     UserInitTask(UserManager observable) {
        this.manager = observable;
    }

    @Override
    public void run() {
        manager.userSource = XbApplication.getDatabase().userInfoDao().getUserInfo("login");
        manager.userData.addSource(manager.userSource,new UserLoadObserver(this));
    }
}
