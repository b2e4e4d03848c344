/*
 * Extends AgentWeb's default settings manager so the web view's user agent gets a fixed app
 * prefix.
 */
package com.dorvetra.migu.xbly.module.web.settings;

import android.webkit.WebView;

import com.just.agentweb.AgentWebSettings;
import com.just.agentweb.WebDefaultSettingsManager;

public class UserAgentSettings extends WebDefaultSettingsManager {

    public UserAgentSettings(){

    }

    @Override
    public AgentWebSettings toSetting(WebView webView) {
        // The parent applies its defaults first, so the prefix is added to the user agent those
        // defaults leave; a user agent "X" becomes the prefix followed by "X".
        super.toSetting(webView);
        String userAgentExtra = "Brightkids/4.3.1 ";
        String userAgentNew = getWebSettings().getUserAgentString();
        userAgentNew = userAgentExtra+userAgentNew;
        getWebSettings().setUserAgentString(userAgentNew);
        return this;
    }

}
