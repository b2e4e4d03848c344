// Stand-in for AgentWebX5's AgentWebConfig (h): cookies for the X5 WebView.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.CookieManager;

public class h {

    /** Sets a cookie ("name=value; ...") for the URL; a URL without a host (javascript:) takes none, as on a device. */
    public static void a(String url, String cookie) {
        if (android.net.Uri.parse(url).getHost() == null) return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
    }
}
