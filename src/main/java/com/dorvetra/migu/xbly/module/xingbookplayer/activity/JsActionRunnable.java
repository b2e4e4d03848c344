/*
 * Forwards to the activity's onBuyClick through the JsObject's activity reference, packaged as a
 * Runnable so the call can be handed to a view or handler.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class JsActionRunnable implements Runnable {

    private final DorvetraPlayerActivity.JsObject jsObject;

    JsActionRunnable(DorvetraPlayerActivity.JsObject jsObject) {
        this.jsObject = jsObject;
    }

    @Override
    public void run() {
        jsObject.activity.onBuyClick();
    }
}
