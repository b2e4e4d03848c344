// Stand-in for AgentWebX5's AgentWebSettings (cu): sets up an X5 WebView's settings.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public interface cu {

    /** Sets up the WebView's settings. */
    cu a(WebView webView);

    /** The settings of the WebView last set up. */
    WebSettings b();
}
