/*
 * Turns DownloadTask events into changes to the service's task cache and running set, and into
 * broadcast Intents. Each kind of event (state change, progress, file count, error, deletion)
 * sends its own action carrying the task id. State changes and errors also save the cache and ask
 * the service to dispatch waiting tasks. A task marked for pending delete is removed by stop() the
 * next time its state changes. Events for a task id missing from the cache are dropped, except in
 * updateProgress, stopAll and delete, which never look at the cache.
 */
package com.dorvetra.migu.xbly.module.download.service;

import android.content.Intent;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class DownloadEventBroadcaster implements DownloadEventListener {
    final DownloadService service;

    DownloadEventBroadcaster(DownloadService service) {
        this.service = service;
    }

    @Override
    public void updateState(String taskId, int state) {
        // A state report for a task waiting to be deleted removes its data instead of storing the
        // state; dispatchTasks and onTasksChanged below still run.
        if (service.isPendingDelete(taskId)) {
            stop(taskId);
        } else {
            DownloadTaskItem cachedTask = service.taskCache.getTask(taskId);
            if (cachedTask == null)
                return;
            cachedTask.setState(state);
            // A finished task leaves the cache; finished, paused and failed tasks all leave
            // runningTasks, while queued, connecting and downloading stay in it.
            if (DownloadCallback.STATE_FINISHED == state)
                service.taskCache.removeTask(taskId);
            if (DownloadCallback.STATE_FINISHED == state || DownloadCallback.STATE_PAUSED == state || DownloadCallback.STATE_FAILED == state)
                service.runningTasks.remove(taskId);
            // Any exception from save or the broadcast is dropped here, so dispatchTasks and
            // onTasksChanged still run afterwards.
            try {
                service.taskCache.save();
                Intent it = new Intent("com.dorvetra.migu.downloadreceiver.action.STATECHANGE");
                it.putExtra("state", state);
                // The total goes out only with DOWNLOADING, narrowed to int; every other state
                // sends 0.
                it.putExtra("total", state == DownloadCallback.STATE_DOWNLOADING ? (int) cachedTask.getTotalSize() : 0);
                it.putExtra("taskId", taskId);
                service.sendBroadcast(it);
            } catch (Exception e) {

            }
        }
        service.dispatchTasks();
        service.onTasksChanged();
    }

    @Override
    public void onProgress(String taskId, int percent) {
        DownloadTaskItem cachedTask = service.taskCache.getTask(taskId);
        if (cachedTask == null)
            return;

        Intent it = new Intent("com.dorvetra.migu.downloadreceiver.action.PROGRESS");
        it.putExtra("percent", percent);
        // doneSize is narrowed to int for the extra, next to the percent computed by DownloadTask.
        it.putExtra("doneSize", (int) cachedTask.getDoneSize());
        it.putExtra("taskId", taskId);
        service.sendBroadcast(it);
    }

    @Override
    public void updateProgress(String taskId, int value, int total) {
        // No cache check here: count and total go out as given, e.g. 2 and 3 after the second of
        // three files.
        Intent it = new Intent("com.dorvetra.migu.downloadreceiver.action.COUNT");
        it.putExtra("count", value);
        it.putExtra("total", total);
        it.putExtra("taskId", taskId);
        service.sendBroadcast(it);
    }

    @Override
    public void onFinish(final String taskId, int errorCode) {
        DownloadTaskItem cachedTask = service.taskCache.getTask(taskId);
        if (cachedTask == null)
            return;

        // The task is marked failed whatever the code is; the code itself only reaches the ERROR
        // broadcast.
        cachedTask.setState(DownloadCallback.STATE_FAILED);
        service.runningTasks.remove(taskId);
        Intent it = new Intent("com.dorvetra.migu.downloadreceiver.action.ERROR");
        it.putExtra("code", errorCode);
        it.putExtra("taskId", taskId);
        service.sendBroadcast(it);
        // The failed task leaves the queue running: the next waiting task starts.
        service.taskCache.save();
        service.dispatchTasks();
        service.onTasksChanged();
    }

    @Override
    public void stopAll() {
        service.sendBroadcast(new Intent("com.dorvetra.migu.downloadreceiver.action.LIST"));
    }

    @Override
    public void stop(String taskId) {
        DownloadTaskItem cachedTask = service.taskCache.getTask(taskId);
        if (cachedTask == null)
            return;
        // For tasks built by DownloadSubscriber the url holds the content type, so this toast
        // shows only for BOOK tasks.
        if ("BOOK".equals(cachedTask.getUrl())) {
            ToastUtils.show(XbApplication.getInstance(), XbApplication.getInstance().getString(R.string.download_delete));
        }
        // Data goes first, then the cache entry and the pending mark, and the cache is saved; stop
        // does not dispatch itself, but updateState does after calling it.
        service.deleteTaskData(cachedTask);
        service.taskCache.removeTask(taskId);
        service.pendingDeletes.remove(taskId);
        Intent it = new Intent("com.dorvetra.migu.downloadreceiver.action.DELETE");
        it.putExtra("taskId", taskId);
        service.sendBroadcast(it);

        service.taskCache.save();
        service.onTasksChanged();
    }

    @Override
    public void delete(String taskId) {
        // Called from the DownloadTask constructor, so this CREATE broadcast and cache save happen
        // when a task object is built, before it runs.
        Intent it = new Intent("com.dorvetra.migu.downloadreceiver.action.CREATE");
        it.putExtra("taskId", taskId);
        service.sendBroadcast(it);
        service.taskCache.save();
    }
}
