/*
 * Records the activity's current resource as a download entry in the app database, showing a fixed
 * toast if the insert fails with an SQLException.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.database.SQLException;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

@SuppressWarnings("all")
class AddDownloadTask implements Runnable {
    final VideoPlayActivity activity;

    AddDownloadTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        try {
            // currentDetail is read when the task runs, not when it is built, so the item current
            // at run time is the one stored.
            XbApplication.getDatabase().downloadDao().insert(new DownLoadBean(this.activity.currentDetail, 1));
        }
        catch (SQLException sQLException) {
            ToastUtils.show(XbApplication.getMainContext(), "\u5b58\u50a8\u7a7a\u95f4\u5df2\u6ee1");
        }
    }
}
