/*
 * Counts the bytes read from the wrapped source and reports the total to the owner's listener at
 * most once per 500 ms, and always at end of stream with done set to true. For example, reads at
 * 0, 200 and 600 ms report at 0 and 600; the first read reports because lastNotifyTime starts at
 * 0.
 */
package com.dorvetra.migu.xbly.module.download.service;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
    long bytesRead = 0;
    final ProgressResponseBody owner;
    ProgressSource(ProgressResponseBody owner, Source source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // End of stream returns -1, which adds nothing to the total.
        bytesRead += read != -1 ? read : 0;
        if (owner.listener != null && (read == -1 || System.currentTimeMillis() - owner.lastNotifyTime >= owner.notifyIntervalMs)) {
            owner.listener.onProgress(bytesRead, read == -1);
            owner.lastNotifyTime = System.currentTimeMillis();
        }
        return read;
    }
}
