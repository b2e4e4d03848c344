/*
 * Callable wrapper that builds an X5 WebResourceResponse for one URI by delegating to
 * WebManager.loadLocalResponse, so the lookup can run as a task; exceptions from it propagate out
 * of call.
 */
package com.dorvetra.migu.xbly.module.web.view;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.concurrent.Callable;

class X5ResourceLoader implements Callable {
    final WebManager webView;
    final Uri uri;

    X5ResourceLoader(WebManager webView, Uri uri) {
        this.webView = webView;
        this.uri = uri;
    }

    @Override
    public Object call() throws Exception {
        return loadResponse();
    }

    public WebResourceResponse loadResponse() throws Exception {
        return this.webView.loadLocalResponse(this.uri);
    }
}
