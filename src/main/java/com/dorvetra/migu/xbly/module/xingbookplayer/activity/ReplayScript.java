package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

/**
 * Asks the page to replay. agentWeb must already exist when this runs.
 */
class ReplayScript implements Runnable {

    final DorvetraPlayerActivity activity;

    ReplayScript(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.agentWeb.loadUrl("javascript:dorvetra.api.replay()");
    }
}
