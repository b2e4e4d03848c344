/*
 * Passes a settings string to the book page by placing it, in single quotes, inside a javascript:
 * URL. For example, settings abc becomes javascript:dorvetra.api.setSettings('abc'), which is
 * logged and then loaded.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.utils.LogUtil;

class SetSettingsRunnable implements Runnable {
    final BookPlayer player;
    final String settings;

    SetSettingsRunnable(BookPlayer player, String settings) {
        this.player = player;
        this.settings = settings;
    }

    @Override
    public void run() {
        String string = "javascript:dorvetra.api.setSettings('" + settings + "')";
        LogUtil.debugWithTag("XBLOG_BookPlayer","----setSetting-----"+string);
        player.webManager.loadUrl(string);
    }
}
