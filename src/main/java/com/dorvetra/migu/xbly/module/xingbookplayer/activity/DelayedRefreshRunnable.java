/*
 * Second stage of JsRefreshDelayedRunnable, which posts it one second after restarting the read
 * timer. It hides the activity's loading indicator, reaching the activity through the parent's
 * jsObject.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class DelayedRefreshRunnable implements Runnable {

    private final JsRefreshDelayedRunnable parent;

    DelayedRefreshRunnable(JsRefreshDelayedRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.jsObject.activity.hideLoading();
    }
}
