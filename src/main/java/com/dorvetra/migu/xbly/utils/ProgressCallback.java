/*
 * Reports a put-object upload's progress only to the debug log, as bytes sent so far against total
 * bytes; nothing else is updated.
 */
package com.dorvetra.migu.xbly.utils;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Logs the progress of an OSS upload.
 */
class ProgressCallback implements OSSProgressCallback<PutObjectRequest> {
    final UploadRunnable runnable;

    ProgressCallback(UploadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        LogUtil.debugWithTag("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
    }
}
