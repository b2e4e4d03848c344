/*
 * Writes the callback's bean, now holding its play URL, back to the download table; it runs on the
 * IO executor, off the UI thread.
 */
package com.dorvetra.migu.xbly.module.download;

import com.dorvetra.migu.xbly.home.XbApplication;

class PlayUrlSaveTask implements Runnable {
    final ResourceDetailCallback task;

    PlayUrlSaveTask(ResourceDetailCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        XbApplication.getDatabase().downloadDao()
                .update(task.bean);
    }
}
