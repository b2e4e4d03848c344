/*
 * Loads the player page and then caches the factory's AgentWeb in activity.agentWeb. Until this
 * has run, the purchase observers find agentWeb null and only clear needPayShown.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class InitWebViewRunnable implements Runnable {

    private final DorvetraPlayerActivity activity;

    InitWebViewRunnable(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPlayerPage();
        activity.agentWeb = activity.webViewFactory.getAgentWeb();
    }
}
