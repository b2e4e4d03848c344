package com.dorvetra.migu.xbly.module.download.service;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

class ProgressInterceptor implements Interceptor {
    final ProgressDownloader downloader;
    final long offset;
    ProgressInterceptor(ProgressDownloader downloader, long offset) {
        this.downloader = downloader;
        this.offset = offset;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Wraps the body so progress and length include offset, the bytes already on disk, when the server returns partial content.
        Response originalResponse = chain.proceed(chain.request());
        long bodyOffset = originalResponse.code() == 206 ? offset : 0;
        ResumeProgressResponseBody responseBody = new ResumeProgressResponseBody(originalResponse.body(), downloader.listener, bodyOffset);
        return originalResponse.newBuilder()
                .body(responseBody)
                .build();
    }
}
