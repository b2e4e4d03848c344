/*
 * Starts the activity's read timer without stopping it first. JsRefreshDelayedRunnable differs: it
 * stops and restarts the timer and later hides loading.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class JsRefreshRunnable implements Runnable {

    private final DorvetraPlayerActivity.JsObject jsObject;

    JsRefreshRunnable(DorvetraPlayerActivity.JsObject jsObject) {
        this.jsObject = jsObject;
    }

    @Override
    public void run() {
        jsObject.activity.startReadTimer();
    }
}
