package com.dorvetra.migu.xbly.module.web.js;

import java.util.TimerTask;

class OpenUrlTask extends TimerTask {
    final BaseJsFunction function;
    final String url;

    OpenUrlTask(BaseJsFunction function, String str) {
        this.function = function;
        this.url = str;
    }

    /**
     * A TimerTask runs on the timer's thread, so the routing is posted to the UI thread.
     */
    public void run() {
        this.function.activity.runOnUiThread(new OpenUrlRunnable(this));
    }
}
