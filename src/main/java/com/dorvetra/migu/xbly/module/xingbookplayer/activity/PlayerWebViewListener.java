/*
 * Listens to the player page's web view but acts only when a page finishes loading; the other
 * callbacks are empty.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.graphics.Bitmap;

import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

class PlayerWebViewListener implements WebViewListener {

    final DorvetraPlayerActivity activity;

    PlayerWebViewListener(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebManager webManager, int newProgress) {

    }

    @Override
    public void onReceivedError(WebManager webManager, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageStarted(WebManager webManager, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebManager webManager, String url) {
        // The player is stopped first. The settings stored in preferences under "playersettings"
        // are then passed unchanged to sendToJs, so each finished load, including a reload,
        // receives them again.
        activity.stopPlayer();
        String script = PreferenceUtil.getString4(activity, "playersettings");
        activity.sendToJs(script);
    }

    @Override
    public void onReceivedTitle(WebManager webManager, String title) {

    }
}
