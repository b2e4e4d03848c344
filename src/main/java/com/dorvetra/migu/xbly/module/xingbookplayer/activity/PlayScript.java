package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class PlayScript implements Runnable {

    final DorvetraPlayerActivity activity;

    PlayScript(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starts playback by running dorvetra.api.play() through the activity's agentWeb, which
        // must already be set.
        activity.agentWeb.loadUrl("javascript:dorvetra.api.play()");
    }
}
