/*
 * Forwards titles reported by the system AgentWeb to the listener, naming the WebManager as the
 * source; with a null listener, titles are dropped.
 */
package com.dorvetra.migu.xbly.module.web.view;

import com.just.agentweb.ChromeClientCallbackManager;

 class TitleCallbackAdapter implements ChromeClientCallbackManager.ReceivedTitleCallback {
    final WebManager webView;
    final WebViewListener listener;

    TitleCallbackAdapter(WebManager webView, WebViewListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView v, String title) {
        if (this.listener != null) {
            this.listener.onReceivedTitle(this.webView, title);
        }
    }
}
