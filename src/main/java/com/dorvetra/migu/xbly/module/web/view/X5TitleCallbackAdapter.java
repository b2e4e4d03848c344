/*
 * Passes titles from the X5 AgentWeb callback a to the listener, with the WebManager as the
 * source; nothing happens when the listener is null.
 */
package com.dorvetra.migu.xbly.module.web.view;

import com.tencent.smtt.sdk.WebView;

 class X5TitleCallbackAdapter implements com.just.agentwebX5.p.c_2 {
    final WebManager webView;
    final WebViewListener listener;

    X5TitleCallbackAdapter(WebManager webView, WebViewListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public void a(WebView view, String title) {
        if (this.listener != null) {
            this.listener.onReceivedTitle(this.webView, title);
        }
    }
}
