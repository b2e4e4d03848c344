package com.dorvetra.migu.xbly.module.web.js;

class OpenUrlTask implements Runnable {
    final BaseJsFunction function;
    final String url;

    OpenUrlTask(BaseJsFunction function, String str) {
        this.function = function;
        this.url = str;
    }

    /**
     * Runs after the delay posted by openUrlByClient; the routing is done by OpenUrlRunnable.
     */
    public void run() {
        this.function.activity.runOnUiThread(new OpenUrlRunnable(this));
    }
}
