/*
 * Adds the same fixed user agent prefix for Tencent X5 web views, by overriding a in the cl base
 * class.
 */
package com.dorvetra.migu.xbly.module.web.settings;

import com.just.agentwebX5.cl;
import com.just.agentwebX5.cu;
import com.tencent.smtt.sdk.WebView;

public class UserAgentX5Settings extends cl{

    public UserAgentX5Settings(){

    }

    @Override
    public cu a(WebView webView) {
        // The prefix goes in front of the agent left by super, and calling a again prepends it a
        // second time.
        super.a(webView);
        String userAgentExtra = "Brightkids/4.3.1 ";
        String userAgentNew = b().getUserAgentString();
        userAgentNew = userAgentExtra+userAgentNew;
        b().setUserAgentString(userAgentNew);
        return this;
    }
}
