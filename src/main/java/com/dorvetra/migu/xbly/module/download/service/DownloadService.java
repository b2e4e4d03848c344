/*
 * Keeps download tasks in a DownloadQueue and runs at most MAX_RUNNING of them (one) on a cached
 * thread pool. Every command, whether it arrives through onStartCommand or by a direct call from
 * DownloadClient, goes through synchronized handleCommand. That method adds, requeues, pauses or
 * deletes a task, and otherwise calls dispatchTasks. dispatchTasks starts queued tasks while a
 * slot is free. runningTasks and pendingDeletes are concurrent collections because they are also
 * read outside the lock, as isPendingDelete does. onTasksChanged stops the service when nothing
 * runs or waits.
 */
package com.dorvetra.migu.xbly.module.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorvetra.migu.xbly.home.XbApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the download queue: the tasks saved in DOWNLOAD_DIR/.queue, one DownloadTask at a time.
 * Commands come from DownloadClient (as start intents, or directly once this service is up);
 * DownloadEventBroadcaster reports every change as a downloadreceiver broadcast.
 */
public class DownloadService extends Service {

    static final String ACTION_ADD = "com.dorvetra.migu.downloadservice.action.ADD";
    static final String ACTION_START = "com.dorvetra.migu.downloadservice.action.START";
    static final String ACTION_PAUSE = "com.dorvetra.migu.downloadservice.action.PAUSE";
    static final String ACTION_DELETE = "com.dorvetra.migu.downloadservice.action.DELETE";
    static final String EXTRA_TASK_ID = "taskId";
    static final String EXTRA_TASK = "task";
    /**
     * With one slot, a second queued task waits until the first one leaves runningTasks.
     */
    private static final int MAX_RUNNING = 1;

    DownloadQueue taskCache;
    /**
     * Maps a task id to its running DownloadTask; dispatchTasks compares its size with
     * MAX_RUNNING.
     */
    final Map<String, DownloadTask> runningTasks = new ConcurrentHashMap<>();
    /**
     * Ids of deleted tasks, checked through isPendingDelete.
     */
    final Set<String> pendingDeletes = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private DownloadEventBroadcaster broadcaster;
    private ExecutorService executor;

    @Override
    public void onCreate() {
        super.onCreate();
        taskCache = new DownloadQueue();
        broadcaster = new DownloadEventBroadcaster(this);
        executor = Executors.newCachedThreadPool();
        // Registering with the client makes its send method call handleCommand directly from now
        // on.
        XbApplication.getDownloadClient().service = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent);
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until a new command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so client commands from here on start a new service rather than
        // reach this one.
        XbApplication.getDownloadClient().service = null;
        for (DownloadTask task : runningTasks.values()) {
            task.cancel();
        }
        runningTasks.clear();
        // shutdownNow interrupts the worker threads after each task has been cancelled; save then
        // persists the queue.
        executor.shutdownNow();
        taskCache.save();
        broadcaster.stopAll();
        super.onDestroy();
    }

    synchronized void handleCommand(Intent intent) {
        // A null intent gives a null action and id, which reach the final branch and only
        // dispatch.
        String action = intent == null ? null : intent.getAction();
        String taskId = intent == null ? null : intent.getStringExtra(EXTRA_TASK_ID);
        if (ACTION_ADD.equals(action)) {
            DownloadTaskItem task = (DownloadTaskItem) intent.getSerializableExtra(EXTRA_TASK);
            DownloadTaskItem known = taskCache.getTask(task.getTaskId());
            // A task still in the saved queue (paused or failed) keeps its progress.
            if (known != null) {
                known.setItems(task.getItems());
            } else {
                taskCache.addTask(task);
            }
            broadcaster.updateState(task.getTaskId(), DownloadCallback.STATE_QUEUED);
        } else if (ACTION_START.equals(action)) {
            // Only a known task that is not already running is requeued; a running or unknown id
            // is ignored.
            if (taskCache.getTask(taskId) != null && !runningTasks.containsKey(taskId)) {
                broadcaster.updateState(taskId, DownloadCallback.STATE_QUEUED);
            }
        } else if (ACTION_PAUSE.equals(action)) {
            DownloadTask running = runningTasks.remove(taskId);
            if (running != null) {
                running.cancel();
            }
            // The paused state is reported even when the task was not running.
            broadcaster.updateState(taskId, DownloadCallback.STATE_PAUSED);
        } else if (ACTION_DELETE.equals(action)) {
            // A late report of the cancelled task is torn down too (see updateState).
            pendingDeletes.add(taskId);
            DownloadTask running = runningTasks.remove(taskId);
            if (running != null) {
                running.cancel();
            }
            broadcaster.stop(taskId);
        } else {
            dispatchTasks();
        }
    }

    boolean isPendingDelete(String taskId) {
        return pendingDeletes.contains(taskId);
    }

    /**
     * Starts waiting tasks in queue order while fewer than MAX_RUNNING run.
     */
    synchronized void dispatchTasks() {
        // Iterates a copy so the queue can change during the loop, starting tasks in queue order
        // until runningTasks is full; e.g. with one slot and tasks A and B both queued, only A
        // starts.
        for (DownloadTaskItem task : new ArrayList<>(taskCache.getAllTasks())) {
            if (runningTasks.size() >= MAX_RUNNING) {
                return;
            }
            if (task.getState() == DownloadCallback.STATE_QUEUED && !runningTasks.containsKey(task.getTaskId())) {
                // Set to connecting before the runner is scheduled, so a later pass does not see
                // the task as queued.
                task.setState(DownloadCallback.STATE_CONNECTING);
                DownloadTask runner = new DownloadTask(task, broadcaster);
                runningTasks.put(task.getTaskId(), runner);
                executor.execute(runner);
            }
        }
    }

    /**
     * The service stops once nothing runs or waits; the next command starts it again.
     */
    synchronized void onTasksChanged() {
        // Any running task keeps the service alive.
        if (!runningTasks.isEmpty()) {
            return;
        }
        for (DownloadTaskItem task : taskCache.getAllTasks()) {
            if (task.getState() == DownloadCallback.STATE_QUEUED) {
                return;
            }
        }
        // Reached only when no task runs and none is queued; tasks in any other state do not keep
        // the service alive.
        stopSelf();
    }

    /**
     * Removes the task's files, finished or partial.
     */
    void deleteTaskData(DownloadTaskItem task) {
        for (String url : task.getItems()) {
            // Deletes both the finished file and the .tmp partial for each URL; File.delete just
            // returns false when a file is absent.
            new File(DownloadPaths.getFinalPath(url)).delete();
            new File(DownloadPaths.getTempPath(url)).delete();
        }
    }
}
