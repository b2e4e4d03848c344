/*
 * Passes a settings string to the page by calling dorvetra.api.setSettings in the activity's web
 * view, logging the full call first.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.utils.LogUtil;

class SetSettingsScript implements Runnable {

    final DorvetraPlayerActivity activity;
    final String script;

    SetSettingsScript(DorvetraPlayerActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public void run() {
        // The script is placed between single quotes unchanged. For example, {"a":1} yields
        // javascript:dorvetra.api.setSettings('{"a":1}').
        String js = "javascript:dorvetra.api" + ".setSettings('" + script
                + "')";
        LogUtil.debugWithTag(DorvetraPlayerActivity.TAG, "----setSetting-----" + js);
        activity.agentWeb.loadUrl(js);
    }
}
