/*
 * Subscribes the activity, as lifecycle owner, to the LiveData of all download rows, so
 * DownloadListObserver gets the list now and after each change. Running it again adds a second
 * observer.
 */
package com.dorvetra.migu.xbly.module.download;

import com.dorvetra.migu.xbly.home.XbApplication;

class DownloadListLoader implements Runnable {
    final DownLoadActivity activity;

    DownloadListLoader(DownLoadActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void run() {
        XbApplication.getDatabase().downloadDao()
                .getAll().observe(activity, new DownloadListObserver(this));
    }
}
