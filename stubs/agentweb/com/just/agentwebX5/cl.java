// Stand-in for AgentWebX5's WebDefaultSettingsManager (cl): the default X5 WebView settings.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class cl implements cu {

    private WebSettings webSettings;

    public cl() {
    }

    /** Turns on JavaScript and DOM storage. */
    @Override
    public cu a(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings b() {
        return webSettings;
    }
}
