/*
 * Deletes the stored download row for one task id when run; TaskStateHandler queues it on the IO
 * executor when it receives state 7.
 */
package com.dorvetra.migu.xbly.module.download.service;

import com.dorvetra.migu.xbly.home.XbApplication;

class DeleteTaskRunnable implements Runnable {
    final TaskStateHandler owner;
    final String taskId;

    DeleteTaskRunnable(TaskStateHandler handler, String taskId) {
        this.owner = handler;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        XbApplication.getDatabase().downloadDao().deleteById(taskId);
    }
}
