/*
 * Empty task posted to the IO executor by UserInfoObserver; run() does nothing.
 */
package com.dorvetra.migu.xbly.module.user.fragment;

class NoOpRunnable implements  Runnable {
    final UserInfoObserver observer;

    NoOpRunnable(UserInfoObserver observer) {
        this.observer = observer;
    }

    public void run() {
    }

}
