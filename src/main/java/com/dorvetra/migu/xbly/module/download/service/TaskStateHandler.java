/*
 * Registers itself with the application's DownloadClient as its task state listener and writes
 * each state it receives to the download database. Each incoming code is translated to another
 * stored value before an UpdateTaskStateRunnable writes it on the IO executor, and code 7 deletes
 * the row. The caller's thread never touches the database.
 */
package com.dorvetra.migu.xbly.module.download.service;

import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.home.XbApplication;

public class TaskStateHandler implements TaskStateListener {

    public static final int STATE_UNKNOWN = -1;

    public static final int STATE_WAITING = 0;

    public static final int STATE_QUEUED = 1;

    public static final int STATE_PREPARING = 2;

    public static final int STATE_DOWNLOADING = 3;

    public static final int STATE_PAUSED = 4;

    public static final int STATE_FINISHED = 5;

    private DownloadClient downloadClient;

    public TaskStateHandler() {
        downloadClient = XbApplication.getDownloadClient();

        // Registration happens in the constructor, so creating this object is enough to start
        // receiving state changes.
        downloadClient.setTaskStateListener(this);
    }

    @Override
    public void onTaskStateChanged(String taskId, String userId, int state) {
        // Mapping: 0, 1 and 2 are stored as 5, 3 as 1, 4 as 2, 5 as 4 and 6 as 3. Code 7 deletes
        // the row, and any other code, such as 8 or -1, is ignored.
        switch (state) {
            case STATE_WAITING:
            case STATE_QUEUED:
            case STATE_PREPARING:
                updateTaskState(taskId, STATE_FINISHED);
                break;

            case STATE_DOWNLOADING:
                updateTaskState(taskId, STATE_QUEUED);
                break;

            case STATE_PAUSED:
                updateTaskState(taskId, STATE_PREPARING);
                break;

            case STATE_FINISHED:
                updateTaskState(taskId, STATE_PAUSED);
                break;

            case 6:
                updateTaskState(taskId, STATE_DOWNLOADING);
                break;

            case 7:
                AppExecutors.getInstance().getIoExecutor().execute(new DeleteTaskRunnable(this, taskId));
                break;
        }
    }

    private void updateTaskState(String taskId, int state) {
        AppExecutors.getInstance().getIoExecutor().execute(new UpdateTaskStateRunnable(this, taskId, state));
    }
}
