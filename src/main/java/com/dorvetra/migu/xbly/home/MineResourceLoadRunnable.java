/*
 * Starts watching the resource history rows for MineFragment and attaches a new
 * MineResourceObserver on each run.
 */
package com.dorvetra.migu.xbly.home;

class MineResourceLoadRunnable implements Runnable {
    final com.dorvetra.migu.xbly.home.MineFragment fragment;

    @Override
    public void run() {
        // This must run on the main thread, because LiveData.observe checks the thread.
        com.dorvetra.migu.xbly.home.XbApplication.getDatabase().resourceDetailDao().getAllHistory().observe(this.fragment, new com.dorvetra.migu.xbly.home.MineResourceObserver(this));
    }

    MineResourceLoadRunnable(com.dorvetra.migu.xbly.home.MineFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
