/*
 * Runs one asynchronous upload of a local file to the bucket named in OssUploader.stsBean, under
 * the given key. Progress and completion go to ProgressCallback and OssPutObjectCallback, which
 * both receive this runnable.
 */
package com.dorvetra.migu.xbly.utils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dorvetra.migu.xbly.module.user.SingleLiveEvent;

final class UploadRunnable implements Runnable {
    final String filePath;
    final String objectKey;
    final SingleLiveEvent successCallback;
    final SingleLiveEvent failCallback;

    UploadRunnable(String objectKey, String filePath, SingleLiveEvent successCallback, SingleLiveEvent failCallback) {
        this.objectKey = objectKey;
        this.filePath = filePath;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    public void run() {
        PutObjectRequest put = new PutObjectRequest(OssUploader.stsBean.getResult().getBucketName(), objectKey, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new ProgressCallback(this));
        // With no client, it returns without uploading or setting either event.
        if(OssUploader.ossClient == null) return;
        OssUploader.ossClient.asyncPutObject(put, new OssPutObjectCallback(this));
    }
}
