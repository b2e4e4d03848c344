// Stand-in for AgentWeb's AgentWebSettings: sets up a WebView's settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface AgentWebSettings {

    AgentWebSettings toSetting(WebView webView);

    /** The settings of the WebView last set up. */
    WebSettings getWebSettings();
}
