/*
 * Listens to a delete stream. Each boolean result goes to onDeleteResult, which does nothing, and
 * errors are ignored. On completion it shows a success toast, recreates the download root
 * directory if it no longer exists, and rewrites the activity's storage label with the free and
 * total external storage sizes.
 */
package com.dorvetra.migu.xbly.module.download;

import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.utils.FileUtils;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.Observer;

import java.io.File;

/**
 * 删除回调
 */
class DeleteAllCallback implements Observer {
    final DownLoadActivity activity;

    DeleteAllCallback(DownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        onDeleteResult((Boolean) result);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {
        ToastUtils.show("删除成功");
        File downloadRoot = new File(AppConfig.DOWNLOAD_DIR);
        if (!downloadRoot.exists()) {
            downloadRoot.mkdirs();
        }

        activity.sdcardSize.setText(String.format("可用空间: %s / %s",
                FileUtils.getExternalStorageFreeSize(), FileUtils.getExternalStorageTotalSize()));
    }

    public void onDeleteResult(Boolean deleteResult) {

    }
}
