/*
 * Restarts the activity's read timer, stopping it first. It then posts a DelayedRefreshRunnable on
 * webContent that hides loading 1000 ms later. jsObject is package-visible because that follow-up
 * reaches the activity through it.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class JsRefreshDelayedRunnable implements Runnable {

    final DorvetraPlayerActivity.JsObject jsObject;

    JsRefreshDelayedRunnable(DorvetraPlayerActivity.JsObject jsObject) {
        this.jsObject = jsObject;
    }

    @Override
    public void run() {
        jsObject.activity.stopReadTimer();
        jsObject.activity.startReadTimer();
        // The delay is measured in milliseconds, so loading stays visible for one second after the
        // restart.
        jsObject.activity.webContent.postDelayed(new DelayedRefreshRunnable(this), 1000);
    }
}
