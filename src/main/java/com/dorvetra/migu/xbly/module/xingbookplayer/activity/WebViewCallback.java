/*
 * Reacts to the player's web page. When it finishes loading, the loading view is hidden and the
 * saved "playersettings" string is applied. On an error, a toast shows the code and description,
 * and the failure is logged with its URL. The other WebViewListener events are ignored.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.graphics.Bitmap;

import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.module.web.view.WebViewListener;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class WebViewCallback implements WebViewListener {
    final BookPlayer player;

    WebViewCallback(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onPageStarted(WebManager webManager, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebManager webManager, String url) {
        player.hideLoading();
        // Reads back the map saved by ControlClickListener's voice and auto-play toggles, so each
        // loaded page gets the last stored settings.
        player.applyPlayerSettings(PreferenceUtil.getString4(player, "playersettings"));
    }

    @Override
    public void onProgressChanged(WebManager webManager, int newProgress) {
    }

    @Override
    public void onUrlLoading(WebManager webManager, String url) {
    }

    @Override
    public void onReceivedTitle(WebManager webManager, String title) {
    }

    @Override
    public void onReceivedError(WebManager webManager, int errorCode, String description, String failingUrl) {
        // The toast shows only the code and description, and the failing URL goes only to the log.
        ToastUtils.show("播放失败[" + errorCode + "]:" + description);
        LogUtil.infoWithTag("XBLOG_BookPlayer", "errorCode  " + errorCode + "   description  : " + description + "    failingUrl  : " + failingUrl);
    }
}
