package com.dorvetra.migu.xbly.module.download.service;

import e.aj;
import e.av;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

//下载进度 ResponseBody
public class ProgressResponseBody extends av {

    private final av body;
    final ResumeProgressResponseBody.ProgressListener listener;
    private BufferedSource bufferedSource;

    /**
     * Shared with ProgressSource to send at most one progress call per notifyIntervalMs (500 ms).
     */
    long lastNotifyTime = 0;

    long notifyIntervalMs = 500;

    public ProgressResponseBody(av responseBody, ResumeProgressResponseBody.ProgressListener listener) {
        body = responseBody;
        this.listener = listener;
        // onContentLength gets b() exactly once, at construction, before any byte is read.
        if (this.listener != null) {
            this.listener.onContentLength(b());
        }
    }

    @Override
    public aj a() {
        return body.a();
    }

    @Override
    public long b() {
        return body.b();
    }

    @Override
    public BufferedSource c() {
        // Wrapped once. Later calls return the same source, so a single ProgressSource counts
        // every byte.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.c()));
        }
        return bufferedSource;
    }

    /**
     * 包装完成的BufferedSource
     */
    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }
}
