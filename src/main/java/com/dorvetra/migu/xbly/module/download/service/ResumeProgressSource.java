/*
 * Counts bytes like ProgressSource but reports each total shifted by the owner's resume offset, at
 * most once per 500 ms and always at end of stream.
 */
package com.dorvetra.migu.xbly.module.download.service;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ResumeProgressSource extends ForwardingSource {
    long bytesRead = 0;
    final ResumeProgressResponseBody owner;
    ResumeProgressSource(ResumeProgressResponseBody owner, Source source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        bytesRead += read != -1 ? read : 0;
        if (owner.listener != null && (read == -1 || System.currentTimeMillis() - owner.lastNotifyTime >= owner.notifyIntervalMs)) {
            // With offset 4096 and 1000 bytes read so far, this reports 5096, so the percent in
            // DownloadTask covers the whole file.
            owner.listener.onProgress(bytesRead + owner.offset, read == -1);
            owner.lastNotifyTime = System.currentTimeMillis();
        }
        return read;
    }
}
