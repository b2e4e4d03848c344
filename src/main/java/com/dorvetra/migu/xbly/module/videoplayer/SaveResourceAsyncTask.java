/*
 * Writes the activity's current resource into the history table; a full database shows a fixed
 * toast, and any other Exception is caught and dropped, so no exception escapes run.
 */
package com.dorvetra.migu.xbly.module.videoplayer;

import android.database.sqlite.SQLiteFullException;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.ToastUtils;

@SuppressWarnings("all")
class SaveResourceAsyncTask implements Runnable {
    final VideoPlayActivity activity;

    SaveResourceAsyncTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        try {
            // currentDetail is read at run time, so the item saved is whichever is current then.
            XbApplication.getDatabase().resourceDetailDao().insertHistory(this.activity.currentDetail);
        }
        catch (SQLiteFullException sQLiteFullException) {
            ToastUtils.show(XbApplication.getMainContext(), "\u5b58\u50a8\u7a7a\u95f4\u5df2\u6ee1");
        }
        catch (Exception exception) {
        }
    }
}
