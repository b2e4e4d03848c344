/*
 * Passes a permit string to the page by calling dorvetra.api.updatePermit in the activity's web
 * view.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class UpdatePermitScript implements Runnable {

    final DorvetraPlayerActivity activity;
    final String permit;

    UpdatePermitScript(DorvetraPlayerActivity activity, String permit) {
        this.activity = activity;
        this.permit = permit;
    }

    @Override
    public void run() {
        // The permit is wrapped in single quotes unchanged; for example, abc gives
        // javascript:dorvetra.api.updatePermit('abc').
        String js = "javascript:dorvetra.api.updatePermit('" + permit + "')";
        activity.agentWeb.loadUrl(js);
    }
}
