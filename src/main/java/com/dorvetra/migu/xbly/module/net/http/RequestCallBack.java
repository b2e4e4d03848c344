package com.dorvetra.migu.xbly.module.net.http;

/**
 * Progress of a request: start, then error or next with the result.
 */
public interface RequestCallBack {
    void start();

    void error(String msg);

    void next(Object result);
}
