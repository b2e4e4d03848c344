/*
 * Calls a page-level JavaScript function with no arguments by loading a javascript: URL through
 * whichever engine handle useX5 selects.
 */
package com.dorvetra.migu.xbly.module.web.view;

import com.dorvetra.migu.xbly.utils.LogUtil;

 class JsInvokeTask implements Runnable {
    final WebManager webView;
    final String function;

    JsInvokeTask(WebManager webView, String function) {
        this.webView = webView;
        this.function = function;
    }

    @Override
    public void run() {
        // For function "refresh" the URL is javascript:refresh(); any exception, such as an engine
        // handle not yet set, is only logged.
        try {
            if (WebManager.useX5) {
                this.webView.x5AgentWeb.a("javascript:" + this.function + "()");
            } else {
                this.webView.systemAgentWeb.go("javascript:" + this.function + "()");
            }
        } catch (Exception e) {
            LogUtil.infoWithTag("tmk", "callJsFunction  Exception : " + e.getMessage());
        }
    }
}
