/*
 * Loads the player page, then stores the factory's AgentWeb on the activity; the script runnables
 * use that AgentWeb to call into the page.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class SetupWebViewTask implements Runnable {

    final DorvetraPlayerActivity activity;

    SetupWebViewTask(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPlayerPage();
        activity.agentWeb = activity.webViewFactory.getAgentWeb();
    }
}
