/*
 * Makes the host activity's web view transparent when run; the function's activity must be a
 * BaseWebActivity, or the cast throws ClassCastException.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.dorvetra.migu.xbly.module.web.activity.BaseWebActivity;

class WebViewTransparentRunnable implements Runnable {
    final BaseJsFunction function;

    WebViewTransparentRunnable(final BaseJsFunction function) {
        this.function = function;
    }

    public void run() {
        ((BaseWebActivity) this.function.activity).setWebViewTransparent();
    }
}
