/*
 * Calls a page JavaScript function with one string argument, escaped and wrapped in single quotes,
 * through the engine that useX5 selects; exceptions are logged, not thrown.
 */
package com.dorvetra.migu.xbly.module.web.view;

import com.dorvetra.migu.xbly.utils.LogUtil;

 class JsInvokeWithArgTask implements Runnable {
    final WebManager webView;
    final String function;
    final String argument;

    JsInvokeWithArgTask(WebManager webView, String function, String argument) {
        this.webView = webView;
        this.function = function;
        this.argument = argument;
    }

    @Override
    public void run() {
        try {
            // Example: function f with argument it's becomes javascript:f('it\'s'). A null
            // argument stays null, and string concatenation turns it into f('null').
            String escaped = escapeJs(this.argument);
            if (WebManager.useX5) {
                this.webView.x5AgentWeb.a("javascript:" + this.function + "('" + escaped + "')");
            } else {
                this.webView.systemAgentWeb.go("javascript:" + this.function + "('" + escaped + "')");
            }
        } catch (Exception e) {
            LogUtil.infoWithTag("tmk", "callJsFunction  Exception : " + e.getMessage());
        }
    }

    // Keeps the argument inside the single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; escaping quotes first would let this step double the
        // added backslash and end the literal early.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
