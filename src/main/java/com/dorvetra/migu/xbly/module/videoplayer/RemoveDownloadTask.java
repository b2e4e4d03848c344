/*
 * Deletes the download record whose id matches the activity's current item, reading currentDetail
 * when the task runs rather than when it was created.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import com.dorvetra.migu.xbly.home.XbApplication;

@SuppressWarnings("all")
class RemoveDownloadTask implements Runnable {
    final VideoPlayActivity activity;

    RemoveDownloadTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        XbApplication.getDatabase().downloadDao().deleteById(this.activity.currentDetail.getId());
    }
}
