/*
 * Deletes the stored download row for the subscriber's task id; DownloadSubscriber runs it on the
 * IO executor after an error.
 */
package com.dorvetra.migu.xbly.module.download.service;

import com.dorvetra.migu.xbly.home.XbApplication;

class RemoveTaskOnErrorRunnable implements Runnable{
    final DownloadSubscriber subscriber;

    RemoveTaskOnErrorRunnable(DownloadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        XbApplication.getDatabase().downloadDao().deleteById(subscriber.taskId);
    }
}
