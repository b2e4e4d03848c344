/*
 * Starts watching the download table for MineFragment and feeds each list to a new
 * MineDownloadObserver.
 */
package com.dorvetra.migu.xbly.home;

class MineDownloadLoadRunnable implements Runnable {
    final com.dorvetra.migu.xbly.home.MineFragment fragment;

    @Override
    public void run() {
        // LiveData.observe must run on the main thread. Each run adds another observer tied to the
        // fragment's lifecycle.
        com.dorvetra.migu.xbly.home.XbApplication.getDatabase().downloadDao().getAll().observe(this.fragment, new com.dorvetra.migu.xbly.home.MineDownloadObserver(this));
    }

    MineDownloadLoadRunnable(com.dorvetra.migu.xbly.home.MineFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
