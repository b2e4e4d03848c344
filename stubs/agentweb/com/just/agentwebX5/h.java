// Stand-in for AgentWebX5's AgentWebConfig (h): cookies for the X5 WebView.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.CookieManager;

public class h {

    /** Sets a cookie ("name=value; ...") for the URL. */
    public static void a(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
    }
}
