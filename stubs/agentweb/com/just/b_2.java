// Stand-in for the type AgentWeb and AgentWebX5 share: which engine a page runs on, and loading a URL.
package com.just;

public interface b_2 {

    a_2 getWebViewType();

    /** Loads a URL (or runs a "javascript:" one) in the page's WebView. */
    void loadUrl(String url);

    enum a_2 {
        /** The system android.webkit.WebView (AgentWeb). */
        WEBVIEW,
        /** Tencent X5's WebView (AgentWebX5). */
        X5
    }
}
