/*
 * Runs dorvetra.api.setEventListener in the activity's web view, passing the string
 * 'eventListener'. agentWeb must be set first.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class RegisterEventListenerScript implements Runnable {

    final DorvetraPlayerActivity activity;

    RegisterEventListenerScript(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String js = "javascript:dorvetra.api"
                + ".setEventListener('eventListener')";
        activity.agentWeb.loadUrl(js);
    }
}
