/*
 * Writes one state value for a task id into the download table when run; TaskStateHandler queues
 * it on the IO executor after translating the incoming state.
 */
package com.dorvetra.migu.xbly.module.download.service;

import com.dorvetra.migu.xbly.home.XbApplication;

class UpdateTaskStateRunnable implements Runnable {
    final TaskStateHandler owner;
    final String taskId;
    final int state;

    UpdateTaskStateRunnable(TaskStateHandler handler, String taskId, int state) {
        this.owner = handler;
        this.taskId = taskId;
        this.state = state;
    }

    @Override
    public void run() {
        XbApplication.getDatabase().downloadDao().updateDownState(taskId, state);
    }
}
