/*
 * Deletes one download when subscribed. It removes the task from the download client by id,
 * deletes the file at the bean's download path through the activity's recursive delete, deletes
 * the database row, and then emits true and completes, all on whatever thread the subscription
 * runs on.
 */
package com.dorvetra.migu.xbly.module.download;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.download.service.DownloadPaths;

import rx.Observable;
import rx.Subscriber;

import java.io.File;

class DeleteDownloadAction implements Observable.OnSubscribe<Boolean> {
    final DownLoadActivity activity;
    final DownLoadBean bean;

    DeleteDownloadAction(DownLoadActivity activity, DownLoadBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        XbApplication.getDownloadClient().delete(bean.getId());

        String downloadPath = DownloadPaths.getFilePath(bean);
        File downloadFile = new File(downloadPath);
        activity.deleteRecursively(downloadFile);

        XbApplication.getDatabase().downloadDao().deleteById(bean.getId());
        // True is sent whatever the steps above did, so it does not tell whether the file or row
        // actually existed.
        subscriber.onNext(true);
        subscriber.onCompleted();
    }
}
