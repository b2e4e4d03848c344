// Stand-in for AgentWeb's AgentWebConfig: cookies for the system WebView.
package com.just.agentweb;

import android.webkit.CookieManager;

public class AgentWebConfig {

    /** Sets a cookie ("name=value; ...") for the URL. */
    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
    }
}
