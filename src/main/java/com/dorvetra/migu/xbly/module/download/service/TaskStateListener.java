package com.dorvetra.migu.xbly.module.download.service;

/**
 * Told of each download task state change (DownloadCallback states; 7 when deleted).
 */
public interface TaskStateListener {
    void onTaskStateChanged(String taskId, String userId, int state);
}
