/*
 * Turns each download-list update into a count for MineFragment's controller. It reaches the
 * controller through the runnable that registered this observer.
 */
package com.dorvetra.migu.xbly.home;

import android.support.annotation.Nullable;

class MineDownloadObserver implements android.arch.lifecycle.Observer<java.util.List<com.dorvetra.migu.xbly.module.database.table.DownLoadBean>> {
    final com.dorvetra.migu.xbly.home.MineDownloadLoadRunnable parent;

    @Override
    public void onChanged(@android.support.annotation.Nullable java.util.List<com.dorvetra.migu.xbly.module.database.table.DownLoadBean> downLoadBeans) {
        this.handleDownloadList(downLoadBeans);
    }

    public void handleDownloadList(@Nullable java.util.List<com.dorvetra.migu.xbly.module.database.table.DownLoadBean> downLoadBeans) {
        // A null list leaves the shown count unchanged. An empty list sets it to 0, and five rows
        // set it to 5.
        if (downLoadBeans != null) {
            this.parent.fragment.controller.setDownloadCount(downLoadBeans.size());
        }
    }

    MineDownloadObserver(com.dorvetra.migu.xbly.home.MineDownloadLoadRunnable parent) {
        super();
        this.parent = parent;
    }
}
