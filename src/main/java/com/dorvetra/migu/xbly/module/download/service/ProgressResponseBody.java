/*
 * Wraps a response body so a ProgressListener gets the content length once, when the wrapper is
 * built, and then progress while the body is read. Reading goes through a single lazily built
 * ProgressSource, which uses the throttle fields here to report at most every 500 ms plus once at
 * the end. The reported values are raw body counts, with no resume offset.
 */
package com.dorvetra.migu.xbly.module.download.service;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

//下载进度 ResponseBody
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    final ResumeProgressResponseBody.ProgressListener listener;
    private BufferedSource bufferedSource;

    /**
     * Throttle state shared with ProgressSource: time of the last report and the minimum gap
     * between reports.
     */
    long lastNotifyTime = 0;

    long notifyIntervalMs = 500;

    public ProgressResponseBody(ResponseBody responseBody, ResumeProgressResponseBody.ProgressListener listener) {
        body = responseBody;
        this.listener = listener;
        // onContentLength gets contentLength() exactly once, at construction, before any byte is read.
        if (this.listener != null) {
            this.listener.onContentLength(contentLength());
        }
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so every read passes through one ProgressSource and bytesRead
        // keeps a single running total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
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
