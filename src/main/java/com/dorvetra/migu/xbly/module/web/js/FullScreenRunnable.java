/*
 * Switches the host activity to full screen when run; the function's activity must be a
 * BaseFullScreenWebActivity, or the cast throws ClassCastException.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.dorvetra.migu.xbly.module.web.activity.BaseFullScreenWebActivity;

class FullScreenRunnable implements Runnable {
    final BaseJsFunction function;

    FullScreenRunnable(final BaseJsFunction function) {
        this.function = function;
    }

    public void run() {
        ((BaseFullScreenWebActivity) this.function.activity).enterFullScreen();
    }
}
