package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class PauseScript implements Runnable {

    final DorvetraPlayerActivity activity;

    PauseScript(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pauses playback by running dorvetra.api.pause() through the activity's agentWeb, which
        // must already be set.
        activity.agentWeb.loadUrl("javascript:dorvetra.api.pause()");
    }
}
