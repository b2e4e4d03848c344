/*
 * Acts on the end of a download-preparation stream: on completion it either handles a task the
 * client already has or creates and adds a new one. For an existing task its state picks the
 * outcome: idle through downloading, and finished, only show a toast, and any other state restarts
 * it with startTask. A new task gets the resource URLs, and its url is set to the content type,
 * which DownloadTask and the broadcaster later compare with BOOK. An error shows a toast and
 * deletes the stored row for the task id on the IO executor.
 */
package com.dorvetra.migu.xbly.module.download.service;

import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.Observer;

import java.util.List;

/**
 * 初始化下载任务
 */
class DownloadSubscriber implements Observer {
    final DownloadClient downloadClient;
    final String taskId;
    final String contentType;
    final List resourceUrls;
    final String title;
    DownloadSubscriber(DownloadClient downloadClient, String taskId, String contentType, List resourceUrls, String title) {
        this.downloadClient = downloadClient;
        this.taskId = taskId;
        this.contentType = contentType;
        this.resourceUrls = resourceUrls;
        this.title = title;
    }

    @Override
    public void onNext(Object o) {
        // Each item must be a Boolean or the cast throws; handleResult does nothing with it.
        handleResult((Boolean) o);
    }

    public void handleResult(Boolean success) {
    }

    @Override
    public void onCompleted() {
        DownloadTaskItem task = downloadClient.getTask(taskId);

        if (task != null) {
            // Only VIDEO tasks get their item list replaced; other types keep their existing list.
            if (contentType.equalsIgnoreCase("VIDEO")) {
                task.setItems(resourceUrls);
            }
            switch (task.getState()) {
                case DownloadCallback.STATE_IDLE:
                case DownloadCallback.STATE_QUEUED:
                case DownloadCallback.STATE_CONNECTING:
                case DownloadCallback.STATE_DOWNLOADING:
                    ToastUtils.show(contentType.equalsIgnoreCase("BOOK")
                            ? "该『绘本』内容正在下载" : "该『视频』内容正在下载");
                    break;

                case DownloadCallback.STATE_FINISHED:
                    ToastUtils.show(contentType.equalsIgnoreCase("BOOK")
                            ? "该『绘本』内容已下载完成" : "该『视频』内容已下载完成");
                    break;

                // Paused, failed, deleted, cancelled and any other value restart the existing task
                // instead of adding a new one.
                default:
                    downloadClient.startTask(task.getTaskId());
                    break;
            }
        } else {
            task = new DownloadTaskItem(taskId, contentType);
            task.setItems(resourceUrls);
            task.setUrl(contentType);
            downloadClient.addTask(task);
            ToastUtils.show("开始下载《" + title + "》");
            UserActionManager.getInstance().addLog(new AliLogBean().setType("Download"));
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("初始化下载资源失败,请稍后重试");
        // The row delete runs off the calling thread and reads taskId through this subscriber.
        AppExecutors.getInstance().getIoExecutor().execute(new RemoveTaskOnErrorRunnable(this));
    }
}
