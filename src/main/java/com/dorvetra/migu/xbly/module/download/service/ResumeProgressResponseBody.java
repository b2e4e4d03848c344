/*
 * Works like ProgressResponseBody, except that both the content length and every progress value
 * add the resume offset, so the listener sees positions in the whole file rather than in this
 * response. ProgressInterceptor passes the offset only for a 206 answer and 0 otherwise. Its
 * ProgressListener interface is the contract DownloadTask implements and ProgressDownloader calls.
 */
package com.dorvetra.migu.xbly.module.download.service;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度 ResponseBody
 */
public class ResumeProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    final ProgressListener listener;
    /**
     * Bytes already on disk before this response, added to every value reported.
     */
    long offset;
    private BufferedSource bufferedSource;

    long lastNotifyTime = 0;

    long notifyIntervalMs = 500;

    /**
     * The reported length adds the resume offset, e.g. 4096 on disk plus contentLength() of 10000 gives 14096.
     */
    public ResumeProgressResponseBody(ResponseBody responseBody, ProgressListener listener, long offset) {
        this.body = responseBody;
        this.listener = listener;
        this.offset = offset;
        if (this.listener != null) {
            this.listener.onContentLength(this.offset + contentLength());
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
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装完成的BufferedSource
     */
    private Source wrapSource(Source source) {
        return new ResumeProgressSource(this, source);
    }

    /**
     * Callbacks for one file transfer: failure with a numeric code, total length, running byte
     * position with an end flag, and completion with the file's URL.
     */
    public interface ProgressListener {
        void onFailure(int code);

        void onContentLength(long contentLength);

        void onProgress(long progress, boolean done);

        void onFileComplete(String url);
    }
}
