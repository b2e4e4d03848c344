/*
 * Declares the download state codes 0 through 8, which the task, broadcaster and subscriber
 * compare against, and callbacks for task update, removal, creation, pause, list change, empty
 * queue and refresh.
 */
package com.dorvetra.migu.xbly.module.download.service;

public interface DownloadCallback {

    int STATE_IDLE = 0;
    int STATE_QUEUED = 1;
    int STATE_CONNECTING = 2;
    int STATE_DOWNLOADING = 3;
    int STATE_PAUSED = 4;
    int STATE_FINISHED = 5;
    int STATE_FAILED = 6;
    int STATE_DELETED = 7;
    int STATE_CANCELLED = 8;

    void onTaskUpdated(DownloadTaskItem task);

    void onTaskRemoved(String taskId);

    void onListChanged();

    void onTaskCreated(String taskId);

    void onQueueEmpty();

    void onTaskPaused(String taskId);

    void onRefresh();
}
