// Stand-in for AgentWeb's WebDefaultSettingsManager: the default WebView settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebDefaultSettingsManager implements AgentWebSettings {

    private WebSettings webSettings;

    public WebDefaultSettingsManager() {
    }

    /** Turns on JavaScript and DOM storage. */
    @Override
    public AgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
