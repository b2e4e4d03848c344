/*
 * Downloads every item URL of one task in order on the thread that runs it, and stops at the first
 * file that fails. A non-BOOK item resumes from its partial temp file through ProgressDownloader,
 * which reports length, progress and completion back through the ProgressListener methods here. A
 * BOOK item is fetched whole with FileUtils.downloadFileRaw. Each finished file raises
 * completedCount; when it reaches the item count the task is reported FINISHED. cancel() clears
 * running, which stops the loop before the next file, and it also cancels any transfer in
 * progress.
 */
package com.dorvetra.migu.xbly.module.download.service;

import android.net.Uri;
import android.util.Log;

import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DownloadTask implements ResumeProgressResponseBody.ProgressListener, Runnable {

    private static final String LOG_TAG = "XBLOG_DownloadTask";

    /**
     * Volatile so a cancel() from another thread is seen by the loop in run(); onFailure clears it
     * too.
     */
    private volatile boolean running = true;
    /**
     * Item URLs for the task, set in run(); onFileComplete compares completedCount with its size.
     */
    private List<String> taskIds;
    private DownloadTaskItem task;
    private DownloadEventListener listener;
    private int completedCount;
    private long startTime = System.currentTimeMillis();
    private ProgressDownloader progressDownloader;

    public DownloadTask(DownloadTaskItem task, DownloadEventListener listener) {
        super();
        this.task = task;
        this.listener = listener;
        this.completedCount = 0;
        // The listener's delete() runs as soon as the task object exists; with
        // DownloadEventBroadcaster this sends the CREATE broadcast and saves the cache.
        this.listener.delete(task.getTaskId());
    }

    @Override
    public void run() {
        File dir = new File(AppConfig.DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // More than 52,428,800 bytes (50 MiB) must be free in the download directory; otherwise
        // the task ends through onFinish with STATE_FAILED as its code.
        if (dir.getFreeSpace() <= 1024 * 1024 * 50) {
            updateTaskState(task, DownloadCallback.STATE_FAILED, true);
            return;
        }
        updateTaskState(task, DownloadCallback.STATE_DOWNLOADING, false);
        task.setState(DownloadCallback.STATE_DOWNLOADING);
        taskIds = task.getItems();
        // A null or empty list ends the task as failed; the code passed on to onFinish is
        // STATE_QUEUED (1).
        if (taskIds == null || taskIds.size() == 0) {
            updateTaskState(task, DownloadCallback.STATE_QUEUED, true);
            return;
        }

        // A false result from downloadFile ends the loop, so later items are not tried.
        for (String url : taskIds) {
            if (!running) {
                return;
            }
            if (!downloadFile(url)) {
                break;
            }
        }
    }

    private boolean downloadFile(String url) {
        // Only a negative value fails here; zero or low space does not stop the file.
        long remainSpace = FileUtils.getExternalStorageAvailableBytes();
        if (remainSpace < 0) {
            updateTaskState(task, DownloadCallback.STATE_FAILED, true);
            return false;
        }
        File fileTmp = new File(DownloadPaths.getFinalPath(url));
        boolean success = false;

        // A file already at its final path counts as done with no request, so a restarted task
        // skips items it finished before.
        if(fileTmp.exists()) {
            onFileComplete(url);
            return true;
        }

        fileTmp = new File(DownloadPaths.getTempPath(url));

        long fileLength = 0;
        //图片不做断点续传
        if (!task.getUrl().equalsIgnoreCase("BOOK")) {
            if (fileTmp.exists()) {
                fileLength = fileTmp.length();
                if (fileLength >= task.getDoneSize()) {
                    task.setDoneSize(fileLength);
                } else {
                    fileLength = 0;
                    task.setDoneSize(0);
                    task.setTotalSize(-1);
                    if (fileTmp.exists()) {
                        fileTmp.delete();
                    }
                }
            }
        }
        // Creates the parent folders and an empty file if none exists, so the writer can open it.
        prepareFile(Uri.parse(url), fileTmp);
        if (!task.getUrl().equalsIgnoreCase("BOOK")) {
            // Held in a field while it runs so cancel() and onFailure() can stop it, then released
            // and dropped.
            progressDownloader = new ProgressDownloader(url, fileTmp, fileLength, this);
            success = progressDownloader.download(fileLength);
            progressDownloader.release();
            progressDownloader = null;
        } else {
            // The file is renamed to its final path only after a full raw download; a failed
            // rename reports code 0 and a failed download reports code 2, after the partial temp
            // file is removed.
            if (FileUtils.downloadFileRaw(url, DownloadPaths.getTempPath(url))) {
                fileTmp = new File(DownloadPaths.getTempPath(url));
                if (fileTmp.renameTo(new File(DownloadPaths.getFinalPath(url)))) {
                    onFileComplete(url);
                    success = true;
                } else {
                    onFailure(0);
                }
            } else {
                fileTmp = new File(DownloadPaths.getTempPath(url));
                if (fileTmp.exists()) {
                    fileTmp.delete();
                }
                onFailure(2);
            }
        }

        return success;
    }

    /**
     * The parent directory is DOWNLOAD_DIR plus every URL path segment but the last, e.g.
     * /a/b/c.mp4 gives DOWNLOAD_DIR/a/b. An IOException from createNewFile is only printed.
     */
    private void prepareFile(Uri uri, File file) {
        List<String> segs = uri.getPathSegments(); //从URI获取文件名
        StringBuilder parentPath = new StringBuilder(AppConfig.DOWNLOAD_DIR);
        for (int i = 0; i < segs.size() - 1; i++) {
            parentPath.append(File.separator);
            parentPath.append(segs.get(i));
        }
        File parentFile = new File(parentPath.toString());
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * With onFinish true the task is always marked FAILED, and state goes to onFinish as the error
     * code; otherwise state is stored and passed to updateState. A null task makes this do
     * nothing, and a null listener skips the report.
     */
    private void updateTaskState(DownloadTaskItem task, int state, boolean onFinish) {
        if (task == null)
            return;
        if (onFinish) {
            task.setState(DownloadCallback.STATE_FAILED);
            if (listener != null)
                listener.onFinish(task.getTaskId(), state);
        } else {
            task.setState(state);
            if (listener != null)
                listener.updateState(task.getTaskId(), state);
        }
    }

    /**
     * Stops the file loop before its next URL and aborts the transfer in progress, if there is
     * one.
     */
    public synchronized void cancel() {
        running = false;
        if (progressDownloader != null) {
            progressDownloader.cancel();
        }
    }

    @Override
    public void onContentLength(long contentLength) {
        Log.e(LOG_TAG, "contentLength:" + contentLength);
        // Through ResumeProgressResponseBody this length already includes the resume offset.
        task.setTotalSize(contentLength);
    }

    @Override
    public void onProgress(long progress, boolean done) {
        task.setDoneSize(progress);
        // Percent is progress * 100 / totalSize, e.g. 7048 of 14096 gives 50; a zero total skips
        // the report so nothing is divided by zero.
        if (task.getTotalSize() == 0)
            return;

        listener.onProgress(task.getTaskId(), (int) (progress * 100 / task.getTotalSize()));
    }

    @Override
    public void onFailure(int code) {
        // Stops the loop and passes the code on through onFinish, where the broadcaster marks the
        // task failed.
        running = false;
        updateTaskState(task, code, true);
        if (progressDownloader != null) {
            progressDownloader.cancel();
        }
    }

    @Override
    public void onFileComplete(String url) {
        // Runs once per finished file, e.g. the second of three sends count 2 and total 3, and the
        // third also reports FINISHED.
        completedCount++;
        listener.updateProgress(task.getTaskId(), completedCount, taskIds.size());
        if (completedCount >= taskIds.size()) {
            updateTaskState(task, DownloadCallback.STATE_FINISHED, false);
        }
    }
}
