package com.dorvetra.migu.xbly.module.web.view;

import com.tencent.smtt.sdk.WebView;

/**
 * Run a second after a TjDetailActivity page finished: hands the page's height to its "App"
 * interface, which sizes the web view.
 */
class PageLoadedTask implements Runnable {
    final X5WebClient client;
    final WebView view;

    PageLoadedTask(X5WebClient client, WebView view) {
        this.client = client;
        this.view = view;
    }

    @Override
    public void run() {
        view.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
    }
}
