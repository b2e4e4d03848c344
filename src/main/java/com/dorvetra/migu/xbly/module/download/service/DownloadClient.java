/*
 * Connects app code to DownloadService in both directions. The constructor registers one receiver
 * for the seven downloadreceiver actions and starts the service, whose onCreate fills the volatile
 * service field. Commands are built as intents by command and passed through send, which calls the
 * service's synchronized handleCommand directly while that field is set, and otherwise starts the
 * service with the intent. DownloadReceiver fans incoming broadcasts out to every listener in
 * callbacks, then reduces some of them to one state for the single TaskStateListener.
 */
package com.dorvetra.migu.xbly.module.download.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.CommonUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

/**
 * The app's side of the downloads (XbApplication.getDownloadClient()): sends commands to
 * DownloadService and hands the service's downloadreceiver broadcasts on to the registered
 * DownloadCallback2s and the TaskStateListener.
 */
public class DownloadClient {

    /**
     * Every action in the receiver's filter starts with this prefix; DownloadReceiver strips it to
     * get the short action name.
     */
    private static final String ACTION_PREFIX = "com.dorvetra.migu.downloadreceiver.action.";

    private final Context context;
    /**
     * Copy-on-write, so a callback can add or remove listeners while a broadcast is being
     * dispatched without disturbing the loop.
     */
    private final List<DownloadEventListener> callbacks = new CopyOnWriteArrayList<>();
    private TaskStateListener taskStateListener;
    /** Set while DownloadService is created; commands then go to it directly. */
    volatile DownloadService service;

    public DownloadClient(Context context) {
        // The application context is not tied to any activity, so the receiver registered on it
        // does not depend on a screen's lifetime.
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"STATECHANGE", "PROGRESS", "COUNT", "ERROR", "LIST", "DELETE", "CREATE"}) {
            filter.addAction(ACTION_PREFIX + action);
        }
        this.context.registerReceiver(new DownloadReceiver(), filter);
        // Started now so the saved queue is loaded before the first getTask.
        this.context.startService(new Intent(this.context, DownloadService.class));
    }

    /** null when the task is unknown or the service is not running. */
    public DownloadTaskItem getTask(String taskId) {
        DownloadService running = service;
        // Reads the volatile field once, so the null check and the lookup use the same service
        // object.
        return running == null ? null : running.taskCache.getTask(taskId);
    }

    /**
     * Queues a download of urls (one task per resource id); DownloadSubscriber adds it, or
     * restarts the known task.
     */
    public void download(String taskId, String title, List<String> urls, String type) {
        // retryWhen hands errors from the source to RetryDelayFunc, which decides whether the
        // source is subscribed to again.
        Observable.create(new ImmediateTrueOnSubscribe(this))
                .retryWhen(new RetryDelayFunc(this))
                .subscribe(new DownloadSubscriber(this, taskId, type, urls, title));
    }

    /**
     * Like download; false (nothing queued) without an id or with a missing URL.
     */
    public boolean addTask(String taskId, String title, List<String> urls, String type) {
        // Rejects a null or empty list before any URL is checked, and stops at the first invalid
        // URL; e.g. three URLs with the second one invalid return false and queue nothing.
        if (!CommonUtil.isValidString(taskId) || urls == null || urls.isEmpty()) {
            return false;
        }
        for (String url : urls) {
            if (!CommonUtil.isValidString(url)) {
                return false;
            }
        }
        download(taskId, title, urls, type);
        return true;
    }

    public void addTask(DownloadTaskItem task) {
        // The whole task travels serialized under EXTRA_TASK; handleCommand reads it back with
        // getSerializableExtra.
        send(new Intent(context, DownloadService.class).setAction(DownloadService.ACTION_ADD)
                .putExtra(DownloadService.EXTRA_TASK_ID, task.getTaskId())
                .putExtra(DownloadService.EXTRA_TASK, task));
    }

    public void startTask(String taskId) {
        send(command(DownloadService.ACTION_START, taskId));
    }

    public void pause(String taskId) {
        send(command(DownloadService.ACTION_PAUSE, taskId));
    }

    public void delete(String taskId) {
        send(command(DownloadService.ACTION_DELETE, taskId));
    }

    public void addCallback(DownloadEventListener callback) {
        // A listener added twice is kept once, so it gets each event only once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(DownloadEventListener callback) {
        callbacks.remove(callback);
    }

    public void setTaskStateListener(TaskStateListener listener) {
        this.taskStateListener = listener;
    }

    private Intent command(String action, String taskId) {
        return new Intent(context, DownloadService.class).setAction(action).putExtra(DownloadService.EXTRA_TASK_ID, taskId);
    }

    private void send(Intent intent) {
        // One read of the volatile field, so the null check and the call use the same service
        // object.
        DownloadService running = service;
        if (running != null) {
            running.handleCommand(intent);
        } else {
            // With no live service, the intent starts it, and onStartCommand then passes the
            // intent to handleCommand.
            context.startService(intent);
        }
    }

    private void notifyState(String taskId, int state) {
        if (taskStateListener != null) {
            // A missing user yields an empty user id rather than skipping the listener.
            UserInfo user = UserManager.getInstance().getUserData().getValue();
            taskStateListener.onTaskStateChanged(taskId, user == null ? "" : user.getSuberId(), state);
        }
    }

    /**
     * A set-up failure worth retrying: RetryCountFunc retries download's set-up on it up to 5
     * times, 100 ms apart.
     */
    public static class RetryableDownloadException extends RuntimeException {
    }

    /**
     * Hands each service broadcast on, on the main thread.
     */
    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops the prefix, e.g. the action ending in action.PROGRESS gives PROGRESS; the
            // filter admits only prefixed actions, so the substring always has enough characters.
            String action = intent.getAction().substring(ACTION_PREFIX.length());
            String taskId = intent.getStringExtra("taskId");
            // Each listener gets the event in registration order, and an absent int extra reads as
            // 0.
            for (DownloadEventListener callback : callbacks) {
                switch (action) {
                    case "STATECHANGE":
                        callback.updateState(taskId, intent.getIntExtra("state", 0));
                        break;
                    case "PROGRESS":
                        callback.onProgress(taskId, intent.getIntExtra("percent", 0));
                        break;
                    case "COUNT":
                        callback.updateProgress(taskId, intent.getIntExtra("count", 0), intent.getIntExtra("total", 0));
                        break;
                    case "ERROR":
                        callback.onFinish(taskId, intent.getIntExtra("code", 0));
                        break;
                    case "LIST":
                        callback.stopAll();
                        break;
                    case "DELETE":
                        callback.stop(taskId);
                        break;
                    case "CREATE":
                        callback.delete(taskId);
                        break;
                }
            }
            // After the listeners, only three actions reach the TaskStateListener: STATECHANGE
            // with its own state, ERROR as STATE_FAILED and DELETE as STATE_DELETED. PROGRESS,
            // COUNT, LIST and CREATE do not reach it.
            if (action.equals("STATECHANGE")) {
                notifyState(taskId, intent.getIntExtra("state", 0));
            } else if (action.equals("ERROR")) {
                notifyState(taskId, DownloadCallback.STATE_FAILED);
            } else if (action.equals("DELETE")) {
                notifyState(taskId, DownloadCallback.STATE_DELETED);
            }
        }
    }
}
