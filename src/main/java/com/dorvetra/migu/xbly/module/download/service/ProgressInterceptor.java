package com.dorvetra.migu.xbly.module.download.service;

import e.ai;
import e.au;

import java.io.IOException;

class ProgressInterceptor implements ai {
    final ProgressDownloader downloader;
    final long offset;
    ProgressInterceptor(ProgressDownloader downloader, long offset) {
        this.downloader = downloader;
        this.offset = offset;
    }

    @Override
    public au intercept(ai.a_2 chain) throws IOException {
        // Wraps the body so progress and length include offset, the bytes already on disk.
        au originalResponse = chain.a(chain.a());
        ResumeProgressResponseBody responseBody = new ResumeProgressResponseBody(originalResponse.h(), downloader.listener, offset);
        return originalResponse.i()
                .a(responseBody)
                .a();
    }
}
