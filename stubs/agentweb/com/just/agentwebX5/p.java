// Stand-in for AgentWebX5's ChromeClientCallbackManager (p): the page-title callback.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public class p {

    public interface c_2 {
        /** The page's title was received. */
        void a(WebView view, String title);
    }
}
